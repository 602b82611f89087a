/*
 * Maps the EldaRexStatus GraphQL enum strings to Kotlin constants; fromRawValue turns a server
 * string back into a constant and falls back to UNKNOWN__ for values this client does not list.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class EldaRexStatus(val rawValue: String) {
  CREATED(rawValue = "CREATED"),

  SUBMITTED(rawValue = "SUBMITTED"),

  EXPIRED(rawValue = "EXPIRED"),

  FILLED(rawValue = "FILLED"),

  DECLINED(rawValue = "DECLINED"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Lists only the five schema values, since UNKNOWN__ exists only on the client side.
     */
    val type: EnumType = EnumType(
      name = "EldaRexStatus", values = listOf(
      "CREATED", "SUBMITTED", "EXPIRED",
      "FILLED", "DECLINED"
    ))


    fun fromRawValue(rawValue: String): EldaRexStatus {
      for (enum: EldaRexStatus in EldaRexStatus.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return EldaRexStatus.UNKNOWN__
    }
  }
}
