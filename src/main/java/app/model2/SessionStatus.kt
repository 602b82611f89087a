/*
 * Mirrors the SessionStatusEnum schema enum for session states; fromRawValue maps a server string
 * to completed, active or pending by exact match, and otherwise to UNKNOWN__.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class SessionStatus(val rawValue: String) {
  completed(rawValue = "completed"),

  active(rawValue = "active"),

  pending(rawValue = "pending"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SessionStatusEnum", values = listOf(
      "completed", "active", "pending"
    ))


    fun fromRawValue(rawValue: String): SessionStatus {
      for (enum: SessionStatus in SessionStatus.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return SessionStatus.UNKNOWN__
    }
  }
}
