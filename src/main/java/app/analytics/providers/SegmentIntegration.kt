/*
 * Sends events and identity data through the Segment singleton that initialize registers. Non-null
 * property values go into an event map that is added to every tracked PropertyEvent;
 * IdentityProperty values whose keys are in the user list are also passed to identify. Attribution
 * for allowed keys is stored and rebuilt into per-integration Options on each track call, so
 * attribution set later affects only later events.
 */
package app.analytics.providers

import android.app.Application
import android.util.Log
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProviderType
import app.analytics.AnalyticsService
import app.analytics.AttributionData
import analytics2.PropertyEvent
import analytics2.SegmentEvent
import app.properties.IdentityProperty
import app.properties.Property
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Traits

class SegmentIntegration(
  applicationContext: Application
) : AnalyticsService {
  private val application: Application = applicationContext

  private val provider = AnalyticsProviderType.Segment

  /**
   * A single Traits object gathers every non-identify user property across calls, so each identify
   * sends all traits collected so far.
   */
  private val client = Traits()
  private val eventProperties = mutableMapOf<String, Any>()
  private val userProperties = mutableMapOf<String, Any>()
  private val integrationProperties = mutableMapOf<String, Map<String, Any?>>()

  /**
   * Each stored key is enabled and given its map as options; with no attribution stored, the
   * Options carry no integration settings.
   */
  private fun buildIntegrations(): Options {
    return Options().apply {
      integrationProperties.forEach {
        setIntegration(it.key, true)
        setIntegrationOptions(it.key, it.value)
      }
    }
  }

  override val type: AnalyticsProviderType get() = provider

  override fun trackEvent(event: AnalyticsEvent) {
    if (event is PropertyEvent) {
      event.toProperties().apply {
        // Super properties are written after the event's own, so a stored key overwrites an event
        // property of the same name.
        addSuperProperties(eventProperties)

        Analytics.with(application).track(
          event.key,
          this,
          buildIntegrations()
        )

        Log.d(TAG, "Route Event: ${event.key}; props: $this")
      }
    }
  }

  override fun setProperty(
    property: Property,
    value: Any?
  ) {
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
    // The key also leaves userProperties, but the Traits object and any data already identified
    // still hold it.
    userProperties.remove(property.key)
  }

  override val name: String = "Segment"

  override fun supports(event: AnalyticsEvent): Boolean = event is SegmentEvent

  override fun setAttribution(integration: AttributionData) {
    if (isSupportedIntegration(integration)) {
      // Only ADJUST_ID is accepted; a repeat call replaces the earlier map, and other keys are
      // ignored.
      integrationProperties[integration.key] = integration.value
    }
  }

  override fun initialize(
    applicationContext: Application,
    apiKey: String
  ) {
    val analytics = Analytics.Builder(
      applicationContext,
      apiKey
    )
      .trackApplicationLifecycleEvents().recordScreenViews().trackAttributionInformation()
      .build()

    // Registering the singleton makes later Analytics.with calls in this class return this
    // configured instance.
    Analytics.setSingletonInstance(analytics)
  }

  fun isSupportedIntegration(integration: AttributionData): Boolean {
    return integration.key in integrationKeys
  }

  fun isEventProperty(property: Property) = property.key in eventKeys

  fun isUserProperty(property: IdentityProperty) = property.key in userKeys

  fun setUserProperty(property: IdentityProperty, value: Any?) {
    if (value != null) {
      userProperties[property.key] = value
      // An identify-flagged String is sent as the user ID; any other value is added to the shared
      // Traits, and the full set is identified.
      if (property.useIdentify && value is String) {
        Analytics.with(application).identify(value)
      } else {
        Analytics.with(application).identify(
          client.putValue(
            property.key,
            value
          )
        )
      }
    }
  }

  companion object {
    private val TAG = SegmentIntegration::class.simpleName

    private val eventKeys = listOf(
      "app_client",
      "therapy_context_session",
      "therapy_context_lesson",
      "launched_from",
      "evratia_id",
      "therapy_name",
      "therapy_version"
    )

    private val userKeys = listOf(
      "therapy_name",
      "therapy_version",
      "app_version_build",
      "evratia_id",
      "notification_state"
    )

    private val integrationKeys = listOf(
      AttributionData.ADJUST_ID
    )
  }
}
