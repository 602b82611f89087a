/*
 * Enumerates the activity kinds that a GraphQL schema can return. fromRawValue scans all constants
 * for an exact rawValue match and falls back to UNKNOWN__, so an unrecognized server value maps to
 * UNKNOWN__ instead of throwing.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class ActivityType(val rawValue: String) {
  SYMPTOM_DIARY("SYMPTOM_DIARY"), SYMPTOMS_BELVOTIA("SYMPTOMS_BELVOTIA"), EATING_AND_STRESS_BELVOTIA("EATING_AND_STRESS_BELVOTIA"), EXERCISE_BELVOTIA("EXERCISE_BELVOTIA"), THOUGHT_PATTERNS("THOUGHT_PATTERNS"), DAILY_ACTIVITY_BELVOTIA("DAILY_ACTIVITY_BELVOTIA"), ALTERNATIVE_THOUGHTS("ALTERNATIVE_THOUGHTS"), SLEEP_GOALS("SLEEP_GOALS"), PROCESS_EMOTIONS("PROCESS_EMOTIONS"), PRACTICE_REMINDER("PRACTICE_REMINDER"), COMBINED_GOALS("COMBINED_GOALS"), UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema list names eleven values and omits UNKNOWN__, which serves only as a local
     * fallback.
     */
    private val type = EnumType("ActivityTypeEnum", listOf("SYMPTOM_DIARY", "SYMPTOMS_BELVOTIA", "EATING_AND_STRESS_BELVOTIA", "EXERCISE_BELVOTIA", "THOUGHT_PATTERNS", "DAILY_ACTIVITY_BELVOTIA", "ALTERNATIVE_THOUGHTS", "SLEEP_GOALS", "PROCESS_EMOTIONS", "PRACTICE_REMINDER", "COMBINED_GOALS"))
    
    fun fromRawValue(rawValue: String): ActivityType {
      val values = ActivityType.values()
      // For example, "SLEEP_GOALS" returns SLEEP_GOALS, while "sleep_goals" returns UNKNOWN__.
      return values.firstOrNull({ it.rawValue == rawValue }) ?: ActivityType.UNKNOWN__
    }
  }
}
