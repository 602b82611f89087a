/*
 * Mirrors the schema enum RequirementTypeEnum, which has the single value requirement;
 * fromRawValue returns requirement only for that exact string and UNKNOWN__ for every other input.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class RequirementType(val rawValue: String) {
  requirement(rawValue = "requirement"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RequirementTypeEnum", values = listOf(
      "requirement"
    ))


    fun fromRawValue(rawValue: String): RequirementType {
      for (enum: RequirementType in RequirementType.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return RequirementType.UNKNOWN__
    }
  }
}
