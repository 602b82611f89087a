/*
 * Forwards analytics events and properties to the Amplitude client taken from
 * Amplitude.getInstance() at construction. setProperty sorts each non-null value by key into two
 * maps. The event map is merged into every logged PropertyEvent. The user map is sent to Amplitude
 * as user properties or as a user ID. Keys that appear in both companion lists, such as
 * evratia_id, land in both maps, and nothing is ever taken out of the user map.
 */
package app.analytics.providers

import android.app.Application
import analytics2.AmplitudeEvent
import analytics2.PropertyEvent
import app.properties.IdentityProperty
import app.properties.Property
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProviderType
import app.analytics.AnalyticsService
import app.analytics.AttributionData
import org.json.JSONObject
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient

class AmplitudeIntegration : AnalyticsService {

  private val amplitude: AmplitudeClient = Amplitude.getInstance()
  private val eventProperties = mutableMapOf<String, Any>()
  private val userProperties = mutableMapOf<String, Any>()

  override val type = AnalyticsProviderType.Amplitude

  override fun trackEvent(event: AnalyticsEvent) {
    if (event is PropertyEvent) {
      // Only PropertyEvent instances are logged and any other event is dropped; trackEvent does
      // not consult supports.
      amplitude.logEvent(event.key, withSuperProperties(event.toJson()))
    }
  }

  override fun setProperty(
    property: Property,
    value: Any?
  ) {
    // A null value is ignored rather than clearing the key; clearing happens only in
    // removeProperty, and only for the event map.
    if (value != null) {
      if (isEventProperty(property)) {
        eventProperties[property.key] = value
      }

      if (property is IdentityProperty) {
        if (isUserProperty(property)) {
          setUserProperty(property, value)
        }
      }
    }
  }

  override fun removeProperty(property: Property) {
    eventProperties.remove(property.key)
  }

  override val name: String = "Amplitude"

  override fun supports(event: AnalyticsEvent): Boolean = event is AmplitudeEvent

  override fun setAttribution(integration: AttributionData) {
    // Amplitude does not current use data from another
    // platform or service.
  }

  override fun initialize(
    applicationContext: Application,
    apiKey: String
  ) {
    amplitude
      .initialize(applicationContext, apiKey)
      .enableForegroundTracking(applicationContext)
  }

  fun isEventProperty(property: Property): Boolean = property.key in eventPropertyKeys

  fun isUserProperty(property: IdentityProperty): Boolean = property.key in userPropertyKeys

  fun setUserProperty(property: IdentityProperty, value: Any?) {
    if (value != null) {
      userProperties[property.key] = value
      // An identify-flagged String becomes the Amplitude user ID and is still kept in the map.
      // Otherwise the whole accumulated map is re-sent: after app_version_build=42 is stored, a
      // later notification_state=on sends both keys, plus any stored identify value.
      if (property.useIdentify && value is String) {
        amplitude.setUserId(value)
      } else {
        amplitude.setUserProperties(userProperties.toJsonObject())
      }
    }
  }

  private fun withSuperProperties(eventJson: JSONObject?): JSONObject {
    // The merge writes into the event's own JSON object, so a stored key such as launched_from
    // replaces an event field of the same name.
    return (eventJson ?: JSONObject()).also { props ->
      eventProperties.forEach {
        props.put(it.key, it.value)
      }
    }
  }

  companion object {
    private val eventPropertyKeys = listOf(
      "app_client",
      "therapy_context_session",
      "therapy_context_lesson",
      "launched_from",
      "evratia_id",
      "therapy_name",
      "therapy_version"
    )

    private val userPropertyKeys = listOf(
      "therapy_name",
      "therapy_version",
      "app_version_build",
      "evratia_id",
      "notification_state"
    )
  }
}
