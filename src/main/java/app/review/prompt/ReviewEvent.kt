package app.review.prompt

/**
 * These are the events that are used to trigger the user review dialog.
 */
enum class ReviewEvent(val eventTriggerName: String) {
    AlnoRoEntryComplete("symptom-diary"),
    BelvotiaEntryComplete("belvotia"),
    TherapyViewerEvent("therapy")
}
