package tracking

import app.properties.Property

/** The properties that the analytics services send with every event. */
sealed class AnalyticsParam(override val key: String) : Property {
    object AppClient : AnalyticsParam("app_client")
    object LaunchedFrom : AnalyticsParam("launched_from")
    object PrescriptionProduct : AnalyticsParam("prescription_product")
    object TherapyContextLesson : AnalyticsParam("therapy_context_lesson")
    object TherapyContextSession : AnalyticsParam("therapy_context_session")
}
