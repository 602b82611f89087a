package content.action

/**
 * What a sync of the current content node reports: TherapyContentViewModel turns Start, Done,
 * AssessmentDone and Skip into a node state update, while StartAssessment and NextField only move
 * the view forward.
 */
enum class SyncState {
    Start,
    NextField,
    StartAssessment,
    Done,
    AssessmentDone,
    Skip
}
