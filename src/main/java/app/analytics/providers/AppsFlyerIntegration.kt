/*
 * Starts the AppsFlyer SDK and otherwise takes no part in routing: supports is always false, and
 * the tracking, property and attribution methods do nothing.
 */
package app.analytics.providers

import android.app.Application
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProviderType
import app.analytics.AnalyticsService
import app.analytics.AttributionData
import app.properties.Property
import com.appsflyer.AppsFlyerLib

class AppsFlyerIntegration constructor(
  private val application: Application
) : AnalyticsService {

  override val type = AnalyticsProviderType.AppsFlyer

  override fun trackEvent(event: AnalyticsEvent) {
    // No action required for this event type
  }

  override fun setProperty(
    property: Property,
    value: Any?
  ) {
    // No action required
  }

  override fun removeProperty(property: Property) {
    // No action required
  }

  override val name: String
    get() = AppsFlyerLib.getInstance().getAppsFlyerUID(application) ?: ""

  override fun supports(event: AnalyticsEvent): Boolean = false

  override fun setAttribution(integration: AttributionData) {
    // AppsFlyer does not use properties from external services
  }

  override fun initialize(
    applicationContext: Application,
    apiKey: String
  ) {
    // Passes null as the conversion listener, then starts the SDK and turns its debug logging off.
    AppsFlyerLib.getInstance().init(
      apiKey,
      null,
      applicationContext
    )
    AppsFlyerLib.getInstance().start(applicationContext)
    AppsFlyerLib.getInstance().setDebugLog(false)
  }
}
