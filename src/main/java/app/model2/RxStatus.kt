/*
 * Mirrors the RxStatus GraphQL enum; rawValue is private, and the companion exposes only the
 * schema type, with no string lookup.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class RxStatus(private val rawValue: String) {
  ACTIVE(rawValue = "ACTIVE"),

  INACTIVE(rawValue = "INACTIVE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "RxStatus", values = listOf(
        "ACTIVE", "INACTIVE"))
  }
}
