/*
 * Enumerates keys, each with a raw string value, plus two string helpers.
 */
package app.keys

enum class ScreenKey(val rawValue: String) {
    AssessmentContext("assessmentContext"),
    Assessments("assessments"),
    PersonalModel("personalModel"),
    Reminders("reminders"),
    CalveLin("calveLin"),
    UserDismissedMessages("userDismissedMessages"),
    UserPrescriptions("userPrescriptions");

    companion object {
        /**
         * Returns the given name unchanged.
         */
        fun requireName(name: String): String {
            return name
        }

        fun messageKey(messageId: String): String {
            // For example, a messageId of "42" gives "messageID_42".
            return "messageID_$messageId"
        }
    }
}
