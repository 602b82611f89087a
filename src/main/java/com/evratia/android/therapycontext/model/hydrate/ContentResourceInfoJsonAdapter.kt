/*
 * Reads and writes ContentResourceInfo as a JSON object with sixteen keys, storing the JSON key
 * "resourceType" in the type property. Each key is matched against the options table to get an
 * index, and one shared delegate adapter per value type reads or writes the value. fromJson
 * gathers values into locals and builds a bit mask of which defaulted parameters appeared. It then
 * calls the primary constructor directly, or, if any of those values are absent, calls Kotlin's
 * synthetic defaults constructor through reflection and caches it in constructorRef. toJson writes
 * every key in one fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.evratia.android.apiservice.model.resource.ResourceContext

import java.lang.reflect.Constructor
import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ContentResourceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentResourceInfo>() {
  /**
   * The order of these names sets the index that selectName returns, and the when branches in
   * fromJson match on that index, so reordering or inserting a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "url",
      "resourceType", "categoryName", "guidanceText", "includeInDashboard", "includeInToolkit",
      "isAnimatedGIF", "pxSize", "duration", "transcript", "pageCount", "thumbImageName",
      "description", "context")

  /**
   * One instance is shared by all seven nullable string properties; the field name passed is the
   * first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * url is the only non-null string, so a JSON null for it becomes an unexpectedNull error in
   * fromJson instead of a stored null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "includeInDashboard")

  /**
   * Built as the parameterized type List<Integer> so the delegate reads each element as an Int.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "pxSize")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "duration")

  private val nullableContentResourceTranscriptAdapter:
      JsonAdapter<ContentResourceTranscript?> = moshi.adapter(
      ContentResourceTranscript::class.java, emptySet(), "transcript")

  /**
   * pageCount is nullable, so it uses the boxed Integer class rather than the primitive type that
   * duration uses.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "pageCount")

  private val nullableResourceContextAdapter: JsonAdapter<ResourceContext?> =
      moshi.adapter(ResourceContext::class.java, emptySet(), "context")

  @Volatile
  private var constructorRef: Constructor<ContentResourceInfo>? = null


  /**
   * For the four defaulted parameters the starting values of false and 0 are placeholders, because
   * the synthetic constructor replaces any value whose mask bit is still set.
   */
  override fun fromJson(reader: JsonReader): ContentResourceInfo {
    var name: String? = null
    var title: String? = null
    var url: String? = null
    var type: String? = null
    var categoryName: String? = null
    var guidanceText: String? = null
    var includeInDashboard = false
    var includeInToolkit = false
    var isAnimatedGIF = false
    var pxSize: List<Int>? = null
    var duration: Int = 0
    var transcript: ContentResourceTranscript? = null
    var pageCount: Int? = null
    var thumbImageName: String? = null
    var description: String? = null
    var context: ResourceContext? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key; a repeated key
      // overwrites the earlier value, and its mask bit stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // An absent url is only caught after the loop, but an explicit JSON null for url fails
          // here at once.
          url = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("url", "url", reader)
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          categoryName = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          guidanceText = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          includeInDashboard = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("includeInDashboard",
              "includeInDashboard", reader)
          // 0x40 is bit 6, the position of includeInDashboard among the constructor's parameters,
          // and the synthetic constructor's mask is indexed by that position.
          mask = mask and 0x40.inv()
        }
        7 -> {
          includeInToolkit = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("includeInToolkit",
              "includeInToolkit", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          isAnimatedGIF = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAnimatedGIF",
              "isAnimatedGIF", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          pxSize = nullableListOfIntAdapter.fromJson(reader)
        }
        10 -> {
          duration = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("duration", "duration",
              reader)
          // 0x400 is bit 10, matching duration's position; pxSize at bit 9 and the other nullable
          // properties never clear a bit here.
          mask = mask and 0x400.inv()
        }
        11 -> {
          transcript = nullableContentResourceTranscriptAdapter.fromJson(reader)
        }
        12 -> {
          pageCount = nullableIntAdapter.fromJson(reader)
        }
        13 -> {
          thumbImageName = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          context = nullableResourceContextAdapter.fromJson(reader)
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
    if (mask == 0xfffffa3f.toInt()) {
      // A url that is still null was never in the object, and missingProperty reports it; pxSize
      // is passed as a new mutable list made by toMutableList.
      return ContentResourceInfo(
          name = name,
          title = title,
          url = url ?: throw Util.missingProperty("url", "url", reader),
          type = type,
          categoryName = categoryName,
          guidanceText = guidanceText,
          includeInDashboard = includeInDashboard,
          includeInToolkit = includeInToolkit,
          isAnimatedGIF = isAnimatedGIF,
          pxSize = pxSize?.toMutableList(),
          duration = duration,
          transcript = transcript,
          pageCount = pageCount,
          thumbImageName = thumbImageName,
          description = description,
          context = context
      )
    }
    // Let the synthetic constructor fill in the defaults of the missing parameters.
    val localConstructor: Constructor<ContentResourceInfo> = this.constructorRef
        ?: ContentResourceInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            ContentResourceTranscript::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, ResourceContext::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup lists the sixteen property types (nullable pageCount as boxed Integer), then the
    // Int mask and the DefaultConstructorMarker, which is the shape of Kotlin's synthetic defaults
    // constructor. For example, JSON holding only url and duration leaves mask at 0xFFFFFBFF, so
    // bits 6, 7 and 8 stay set: the three booleans take their declared defaults and duration keeps
    // the value read.
    return localConstructor.newInstance(
        name,
        title,
        url ?: throw Util.missingProperty("url", "url", reader),
        type,
        categoryName,
        guidanceText,
        includeInDashboard,
        includeInToolkit,
        isAnimatedGIF,
        pxSize,
        duration,
        transcript,
        pageCount,
        thumbImageName,
        description,
        context,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value makes requireNonNull throw a NullPointerException; wrap the adapter with nullSafe
   * to accept nulls.
   */
  override fun toJson(writer: JsonWriter, value: ContentResourceInfo?) {
      val value_ = Objects.requireNonNull<ContentResourceInfo>(value,
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
      // Every key is written, with nullable values going through delegates that accept null; the
      // writer's serializeNulls setting decides whether a null entry appears in the output.
      writer.beginObject()
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("url")
      stringAdapter.toJson(writer, value_.url)
      // The type property is written under "resourceType", the same key fromJson reads it from, so
      // it survives a round trip.
      writer.name("resourceType")
      nullableStringAdapter.toJson(writer, value_.type)
      writer.name("categoryName")
      nullableStringAdapter.toJson(writer, value_.categoryName)
      writer.name("guidanceText")
      nullableStringAdapter.toJson(writer, value_.guidanceText)
      writer.name("includeInDashboard")
      booleanAdapter.toJson(writer, value_.includeInDashboard)
      writer.name("includeInToolkit")
      booleanAdapter.toJson(writer, value_.includeInToolkit)
      writer.name("isAnimatedGIF")
      booleanAdapter.toJson(writer, value_.isAnimatedGIF)
      writer.name("pxSize")
      nullableListOfIntAdapter.toJson(writer, value_.pxSize)
      writer.name("duration")
      intAdapter.toJson(writer, value_.duration)
      writer.name("transcript")
      nullableContentResourceTranscriptAdapter.toJson(writer, value_.transcript)
      writer.name("pageCount")
      nullableIntAdapter.toJson(writer, value_.pageCount)
      writer.name("thumbImageName")
      nullableStringAdapter.toJson(writer, value_.thumbImageName)
      writer.name("description")
      nullableStringAdapter.toJson(writer, value_.description)
      writer.name("context")
      nullableResourceContextAdapter.toJson(writer, value_.context)
      writer.endObject()
  }

  override fun toString(): String {
    // 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19 for the
    // class name and 1 for the closing parenthesis.
    val sb = StringBuilder(41)
    sb.append("GeneratedJsonAdapter(").append("ContentResourceInfo").append(')')
    return sb.toString()
  }
}
