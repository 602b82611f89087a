/*
 * Mirrors the schema enum ResourceTypeEnum with the media kinds audio, video, image and document;
 * fromRawValue scans the constants in declaration order, returns the first whose rawValue equals
 * the input, and otherwise returns UNKNOWN__.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class ResourceType(val rawValue: String) {
  audio(rawValue = "audio"),

  video(rawValue = "video"),

  image(rawValue = "image"),

  document(rawValue = "document"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ResourceTypeEnum", values = listOf(
      "audio", "video",
      "image", "document"
    ))


    fun fromRawValue(rawValue: String): ResourceType {
      for (enum: ResourceType in ResourceType.values()) {
        if (enum.rawValue == rawValue) {
          return enum
        }
      }
      return ResourceType.UNKNOWN__
    }
  }
}
