/*
 * Mirrors the schema enum LessonTypeEnum under the Kotlin name LessonType; fromRawValue maps a raw
 * string to one of the three known kinds, or to UNKNOWN__.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class LessonType(val rawValue: String) {
  lesson(rawValue = "lesson"),

  progressCheck1(rawValue = "progressCheck1"),

  progressCheck2(rawValue = "progressCheck2"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * This name must stay the schema's LessonTypeEnum, not the Kotlin class name.
     */
    val type: EnumType = EnumType(
      name = "LessonTypeEnum", values = listOf(
      "lesson",
      "progressCheck1", "progressCheck2"
    ))


    fun fromRawValue(rawValue: String): LessonType {
      for (enum: LessonType in LessonType.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return LessonType.UNKNOWN__
    }
  }
}
