/*
 * Routes property events and user properties to the injected AnalyticsTracker instead of an SDK of
 * its own. setProperty stores each non-null value in an event map that is merged into every logged
 * PropertyEvent. IdentityProperty values whose keys are in the user list also go into a user map,
 * which is pushed whole to the tracker on each change. initialize does no work here.
 */
package app.analytics.providers

import android.app.Application
import analytics.AnalyticsTracker
import analytics2.LaunchDarklyEvent
import analytics2.PropertyEvent
import app.properties.IdentityProperty
import app.properties.Property
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProviderType
import app.analytics.AnalyticsService
import app.analytics.AttributionData
import org.json.JSONObject

class LaunchDarklyIntegration constructor(
  private val application: Application,
  private val featureService: AnalyticsTracker
) : AnalyticsService {

  private val eventProperties = mutableMapOf<String, Any>()
  private val userProperties = mutableMapOf<String, Any>()

  override val name: String = "LaunchDarkly"
  override val type = AnalyticsProviderType.LaunchDarkly

  override fun trackEvent(event: AnalyticsEvent) {
    // Events other than PropertyEvent are dropped without being logged.
    if (event is PropertyEvent) {
      featureService.logEvent(
        event.key,
        withSuperProperties(event.toJson())
      )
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

      // Keys such as evratia_id are in both lists and are stored in both maps.
      if (property is IdentityProperty) {
        if (isUserProperty(property)) {
          setUserProperty(property, value)
        }
      }
    }
  }

  override fun removeProperty(property: Property) {
    // Only the event map is cleared; a value already in the user map stays and is sent again with
    // the next setUserProperty.
    eventProperties.remove(property.key)
  }

  override fun supports(event: AnalyticsEvent): Boolean {
    return event is LaunchDarklyEvent
  }

  override fun setAttribution(integration: AttributionData) {
    // ld does not use properties from external services
  }

  override fun initialize(
    applicationContext: Application,
    apiKey: String
  ) {
    // Nothing to initialize here
  }

  fun isEventProperty(property: Property) = property.key in eventKeys

  fun isUserProperty(property: IdentityProperty) = property.key in userKeys

  fun setUserProperty(property: IdentityProperty, value: Any?) {
    if (value != null) {
      userProperties[property.key] = value
      // The whole accumulated map is sent, not just the changed key. There is no identify branch
      // here, so useIdentify has no effect.
      featureService.setUserProperties(userProperties)
    }
  }

  private fun withSuperProperties(eventJson: JSONObject?): JSONObject {
    // The event's JSON is changed in place, and a stored key replaces an event field of the same
    // name.
    return (eventJson ?: JSONObject()).also { props ->
      eventProperties.forEach {
        props.put(it.key, it.value)
      }
    }
  }

  companion object {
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
  }
}
