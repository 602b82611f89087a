/*
 * Mirrors the MobilePlatform GraphQL enum values ios and android; fromRawValue converts a raw
 * string and yields UNKNOWN__ for anything else.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class MobilePlatform(val rawValue: String) {
  ios(rawValue = "ios"),

  android(rawValue = "android"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MobilePlatform", values = listOf(
      "ios", "android"
    ))


    /**
     * Comparison is case-sensitive, so "iOS" matches no constant and returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): MobilePlatform {
      for (enum: MobilePlatform in MobilePlatform.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return MobilePlatform.UNKNOWN__
    }
  }
}
