/*
 * Mirrors the LessonStatus GraphQL enum with constants named exactly like their raw strings;
 * fromRawValue maps a server string to a constant and falls back to UNKNOWN__ for anything
 * unrecognised.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class LessonStatus(val rawValue: String) {
  completed(rawValue = "completed"),

  active(rawValue = "active"),

  inProgress(rawValue = "inProgress"),

  pendingSoftRestriction(rawValue = "pendingSoftRestriction"),

  pendingHardRestriction(rawValue = "pendingHardRestriction"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Holds the five schema values and leaves UNKNOWN__ out.
     */
    val type: EnumType = EnumType(
      name = "LessonStatus", values = listOf(
      "completed", "active", "inProgress", "pendingSoftRestriction",
      "pendingHardRestriction"
    ))


    /**
     * The match is exact and case-sensitive, so "Completed" finds nothing and returns UNKNOWN__,
     * while "completed" returns completed.
     */
    fun fromRawValue(rawValue: String): LessonStatus {
      for (enum: LessonStatus in LessonStatus.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return LessonStatus.UNKNOWN__
    }
  }
}
