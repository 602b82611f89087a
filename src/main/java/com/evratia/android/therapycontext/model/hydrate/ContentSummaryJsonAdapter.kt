/*
 * Reads and writes ContentSummary as a JSON object with six keys: a duration and five boolean
 * flags. fromJson reads each key present through a shared Int or Boolean delegate and clears one
 * bit of a mask for each key read. After the object ends it picks a constructor: the primary one
 * when all six keys appeared, and otherwise Kotlin's synthetic defaults constructor, found by
 * reflection once and cached in constructorRef. toJson writes all six keys, so its own output
 * reads back through the primary-constructor path.
 */
package com.evratia.android.therapycontext.model.hydrate

import java.lang.reflect.Constructor
import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ContentSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ContentSummary>() {
  /**
   * A key's position in this list is both its when branch number and the bit it clears: key i
   * clears bit 1 shl i, from 0x1 for duration to 0x20 for hasAssessment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "hasVideo",
      "hasAudio", "hasText", "hasInputFields", "hasAssessment")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "duration")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasVideo")

  @Volatile
  private var constructorRef: Constructor<ContentSummary>? = null


  override fun fromJson(reader: JsonReader): ContentSummary {
    var duration = 0
    var hasVideo = false
    var hasAudio = false
    var hasText = false
    var hasInputFields = false
    var hasAssessment = false
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          duration = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("duration", "duration", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          hasVideo = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasVideo", "hasVideo", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          hasAudio = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasAudio", "hasAudio", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          hasText = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasText", "hasText", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          hasInputFields = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasInputFields", "hasInputFields", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          hasAssessment = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasAssessment", "hasAssessment", reader)
          mask = mask and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted parameter was read, so the primary constructor is enough.
    if (mask == 0xffffffc0.toInt()) {
      return ContentSummary(
          duration = duration,
          hasVideo = hasVideo,
          hasAudio = hasAudio,
          hasText = hasText,
          hasInputFields = hasInputFields,
          hasAssessment = hasAssessment
      )
    }
    // Let the synthetic constructor fill in the defaults of the missing parameters.
    val localConstructor: Constructor<ContentSummary> = this.constructorRef
        ?: ContentSummary::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits 2 to 5 tell the synthetic constructor to use the declared defaults, so in that
    // example hasAudio through hasAssessment come out false while duration is 30 and hasVideo is
    // true. An empty object leaves the mask at -1, so every parameter takes its default.
    return localConstructor.newInstance(
        duration,
        hasVideo,
        hasAudio,
        hasText,
        hasInputFields,
        hasAssessment,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null summary makes requireNonNull throw a NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value: ContentSummary?) {
      val value_ = Objects.requireNonNull<ContentSummary>(value,
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("duration")
      intAdapter.toJson(writer, value_.duration)
      writer.name("hasVideo")
      booleanAdapter.toJson(writer, value_.hasVideo)
      writer.name("hasAudio")
      booleanAdapter.toJson(writer, value_.hasAudio)
      writer.name("hasText")
      booleanAdapter.toJson(writer, value_.hasText)
      writer.name("hasInputFields")
      booleanAdapter.toJson(writer, value_.hasInputFields)
      writer.name("hasAssessment")
      booleanAdapter.toJson(writer, value_.hasAssessment)
      writer.endObject()
  }

  override fun toString(): String {
    // 36 is 21 plus 14 plus 1, the length of "GeneratedJsonAdapter(ContentSummary)".
    val sb = StringBuilder(36)
    sb.append("GeneratedJsonAdapter(").append("ContentSummary").append(')')
    return sb.toString()
  }
}
