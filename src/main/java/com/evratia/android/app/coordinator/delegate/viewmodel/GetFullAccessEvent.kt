package com.evratia.android.app.coordinator.delegate.viewmodel

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2 as AnalyticsEventName

/**
 * The two events of GetFullAccessViewModel, named after its calls; neither carries params.
 */
sealed class GetFullAccessEvent(name: String) : AnalyticsEvent(AnalyticsEventName.CustomEvent(name), emptyMap()) {
    class OpenAccessCodeScreen : GetFullAccessEvent("open_access_code_screen")

    class MedicalIntakeLoaded : GetFullAccessEvent("medical_intake_loaded")
}
