/*
 * Moshi adapter for ContentActionParams. fromJson walks one JSON object and maps each known key,
 * by its index in options, to a local variable. It skips unknown keys and then builds the object
 * with every property optional. toJson writes all eight keys in a fixed order. Three nested
 * adapters, for strings, boxed integers and lists of strings, are created once and reused for
 * every read and write.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ContentActionParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentActionParams>() {
  /**
   * Positions in this list are the branch numbers in fromJson, 0 for activityType through 7 for
   * categoryName. Reordering the list without changing the branches would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityType", "name",
      "numberOfEntriesAssigned", "doingRef", "feelingRef", "thinkingRef", "prerequisites",
      "categoryName")

  /**
   * One adapter serves all six string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "activityType")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null for numberOfEntriesAssigned gives
   * null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfEntriesAssigned")

  /**
   * The adapter is built from a parameterized type, so each element is read as a String, and the
   * whole list may be null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "preReqs")

  public override fun fromJson(reader: JsonReader): ContentActionParams {
    var activityType: String? = null
    var variantName: String? = null
    var numberOfEntriesAssigned: Int? = null
    var doingRef: String? = null
    var feelingRef: String? = null
    var thinkingRef: String? = null
    var preReqs: MutableList<String>? = null
    var categoryName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activityType = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // The JSON key "name" is stored as variantName, so the JSON and Kotlin names differ here
          // and in toJson.
          variantName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          numberOfEntriesAssigned = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          doingRef = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          feelingRef = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          thinkingRef = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          // Each branch only assigns, so a key repeated in the object overwrites the earlier
          // value.
          preReqs = nullableListOfStringAdapter.fromJson(reader)
        }
        7 -> {
          categoryName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared stay null. For example, {"name":"A"} yields variantName "A" and
    // null for the other seven properties.
    return ContentActionParams(
      activityType = activityType,
      variantName = variantName,
      numberOfEntriesAssigned = numberOfEntriesAssigned,
      doingRef = doingRef,
      feelingRef = feelingRef,
      thinkingRef = thinkingRef,
      preReqs = preReqs,
      categoryName = categoryName
    )
  }

  /**
   * Every property is written under its JSON key, with prerequisites for preReqs and name for
   * variantName, whether or not its value is null.
   */
  public override fun toJson(writer: JsonWriter, value: ContentActionParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityType")
    nullableStringAdapter.toJson(writer, value.activityType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.variantName)
    writer.name("numberOfEntriesAssigned")
    nullableIntAdapter.toJson(writer, value.numberOfEntriesAssigned)
    writer.name("doingRef")
    nullableStringAdapter.toJson(writer, value.doingRef)
    writer.name("feelingRef")
    nullableStringAdapter.toJson(writer, value.feelingRef)
    writer.name("thinkingRef")
    nullableStringAdapter.toJson(writer, value.thinkingRef)
    writer.name("prerequisites")
    nullableListOfStringAdapter.toJson(writer, value.preReqs)
    writer.name("categoryName")
    nullableStringAdapter.toJson(writer, value.categoryName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContentActionParams").append(')')
    }
}
