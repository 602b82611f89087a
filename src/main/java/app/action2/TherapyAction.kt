/*
 * Defines each therapy action together with the string that identifies it, and looks up an action
 * from that string.
 */
package app.action2

enum class TherapyAction(val rawValue: String) {
    UnlockActivity("unlockActivity"),
    PracticeAlternativeThoughts("practiceAlternativeThoughts"),
    PracticeEmotions("practiceEmotions"),
    PracticeZalriRex("practiceZalriRex"),
    TriggerRatingPrompt("triggerRatingPrompt"),
    LaunchActivity("launchActivity"),
    LaunchGoalTracker("addOrRenbeNo");

    companion object {
        /**
         * Checks every constant in order for an exact, case-sensitive match and returns null when
         * no raw value matches.
         */
        fun fromRawValue(rawValue: String): TherapyAction? = values().find { it.rawValue == rawValue }
    }
}
