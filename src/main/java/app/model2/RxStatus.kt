package app.model2

import app.graphql.adapter.EnumDescriptor

/**
 * rawValue is private, and this enum has no fromRawValue lookup.
 */
enum class RxStatus(private val rawValue: String) {
  ACTIVE(rawValue = "ACTIVE"),

  INACTIVE(rawValue = "INACTIVE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumDescriptor = EnumDescriptor(name = "RxStatus", values = listOf(
        "ACTIVE", "INACTIVE"))
  }
}
