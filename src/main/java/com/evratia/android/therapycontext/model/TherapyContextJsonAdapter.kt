/*
 * Converts TherapyContext to and from JSON with Moshi, handing each field to an adapter resolved
 * once from the Moshi instance given at construction. Reading stores every known key in a local,
 * throws on explicit nulls, and tracks in a bitmask which defaulted constructor parameters were
 * supplied. If all five were supplied, it calls the constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection and caches that lookup. In both cases
 * calveLinJson is assigned to the built object afterwards, and writing emits every field under the
 * same keys that reading accepts.
 */
package com.evratia.android.therapycontext.model

import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.core.json.DataToString
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.json.JSONObject

import app.core.result.SessionType

public class TherapyContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TherapyContext>() {
  /**
   * The position of each name here is the number selectName returns, so the cases in fromJson
   * depend on this order; inserting or reordering a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title",
      "description", "version", "constants", "requirements", "assessments", "resources",
      "contentStates", "calveLin", "styles", "calveLinJson")

  /**
   * One String adapter serves name, title, description and version; the trailing "name" argument
   * only labels Moshi's lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * constants and calveLin go through whatever adapter Moshi resolves for the DataToString
   * qualifier, not the plain String adapter.
   */
  private val stringAtDataToStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(DataToString()), "constants")

  private val listOfRequirementAdapter: JsonAdapter<List<Requirement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Requirement::class.java), emptySet(), "requirements")

  /**
   * Shared by assessments and resources, which have the same element type.
   */
  private val listOfTherapyContentModelAdapter: JsonAdapter<List<TherapyContentModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TherapyContentModel::class.java), emptySet(), "assessments")

  /**
   * Declared as List, though the direct constructor call in fromJson casts the result to
   * MutableList.
   */
  private val mutableListOfContentStateInfoAdapter: JsonAdapter<List<ContentStateInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentStateInfo::class.java), emptySet(), "contentStates")

  private val listOfStyleAdapter: JsonAdapter<List<Style>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Style::class.java), emptySet(), "styles")

  private val jSONObjectAdapter: JsonAdapter<JSONObject> = moshi.adapter(JSONObject::class.java, emptySet(),
      "calveLinJson")

  /**
   * Reflective constructor lookup cached after the first read that needs it; Volatile makes a
   * lookup stored by one thread visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<TherapyContext>? = null

  /**
   * Reads exactly one JSON object. Absent keys leave their local null, and after endObject each
   * required one throws missingProperty.
   */
  override fun fromJson(reader: JsonReader): TherapyContext {
    reader.beginObject()
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var version: String? = null
    var constants: String? = null
    var requirements: List<Requirement>? = null
    var assessments: List<TherapyContentModel>? = null
    var resources: List<TherapyContentModel>? = null
    var contentStates: List<ContentStateInfo>? = null
    var calveLin: String? = null
    var styles: List<Style>? = null
    var calveLinJson: JSONObject? = null
    // Each bit i stands for constructor parameter i, and a set bit means "use the default". All
    // bits start set, and a bit is cleared only when its defaulted field is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // Both the name and its value are skipped, so unrecognised keys never fail the read.
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull, naming the Kotlin property and then the
        // JSON key.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
            reader)
        3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        4 -> constants = stringAtDataToStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constants",
            "constants", reader)
        5 -> {
          requirements = listOfRequirementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requirements",
              "requirements", reader)
          // Clears bit 5 (0x20), because requirements is constructor parameter 5.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          assessments = listOfTherapyContentModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assessments",
              "assessments", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // The JSON key is "resources", but the constructor parameter is resourceContent, hence
          // the two different names in the error.
          resources = listOfTherapyContentModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceContent",
              "resources", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          contentStates = mutableListOfContentStateInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentStates", "contentStates", reader)
          // Clears bit 8 (0x100).
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        // calveLin has no default and clears no bit, so it must be present on both paths.
        9 -> calveLin = stringAtDataToStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calveLin",
            "calveLin", reader)
        10 -> {
          styles = listOfStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles", "styles", reader)
          // Clears bit 10 (0x400). Bit 9 stays set because calveLin is never defaulted.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // calveLinJson is not a constructor parameter; it is assigned to the built object
        // afterwards.
        11 -> calveLinJson = jSONObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calveLinJson",
            "calveLinJson", reader)
        else -> {
          /* no-op */
        }
      }
    }
    reader.endObject()
    // 0xfffffa1f is -1 with bits 5, 6, 7, 8 and 10 cleared, so it matches only when all five
    // defaulted fields were read. If styles is absent, for example, the mask stays 0xfffffe1f and
    // the reflective path runs instead.
    if (mask0 == 0xfffffa1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST") val result = TherapyContext(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader),
          version = version ?: throw Util.missingProperty("version", "version", reader),
          constants = constants ?: throw Util.missingProperty("constants", "constants", reader),
          requirements = requirements as List<Requirement>,
          assessments = assessments as List<TherapyContentModel>,
          resourceContent = resources as List<TherapyContentModel>,
          contentStates = contentStates as MutableList<ContentStateInfo>,
          calveLin = calveLin ?: throw Util.missingProperty("calveLin", "calveLin", reader),
          styles = styles as List<Style>
          )

      return result.apply {
        // A missing calveLinJson keeps whatever value the object already holds instead of
        // overwriting it with null.
        this.calveLinJson = calveLinJson ?: this.calveLinJson
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val
      // The signature is the eleven declared fields, then SessionType and Boolean, then the int
      // mask and the marker. It must match TherapyContext's constructor exactly, or
      // getDeclaredConstructor throws.
      localConstructor: Constructor<TherapyContext> =
          this.constructorRef ?:
              TherapyContext::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              List::class.java, List::class.java, List::class.java, MutableList::class.java,
              String::class.java, List::class.java, SessionType::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      // Arguments follow the lookup's parameter order. A field that was not read is passed as
      // null, and its set mask bit makes the synthetic constructor substitute its default.
      val result = localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          version ?: throw Util.missingProperty("version", "version", reader),
          constants ?: throw Util.missingProperty("constants", "constants", reader),
          requirements,
          assessments,
          resources,
          contentStates,
          calveLin ?: throw Util.missingProperty("calveLin", "calveLin", reader),
          styles,
          null,
          false,
          mask0,
          null // DefaultConstructorMarker
          )

      // Same post-construction assignment as the direct path.
      return result.apply {
        this.calveLinJson = calveLinJson ?: this.calveLinJson
      }
    }
  }

  /**
   * Writes every property in a fixed order, including ones that were defaulted on read.
   * calveLinJson is written as well, so reading the output back restores it.
   */
  override fun toJson(writer: JsonWriter, value_: TherapyContext?) {
    // A null value is rejected here rather than written as JSON null; nullable callers need the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("version")
    stringAdapter.toJson(writer, value_.version)

    writer.name("constants")
    // constants and calveLin are written through the DataToString-qualified adapter, matching how
    // they are read.
    stringAtDataToStringAdapter.toJson(writer, value_.constants)

    writer.name("requirements")
    listOfRequirementAdapter.toJson(writer, value_.requirements)

    writer.name("assessments")
    listOfTherapyContentModelAdapter.toJson(writer, value_.assessments)

    writer.name("resources")
    listOfTherapyContentModelAdapter.toJson(writer, value_.resourceContent)

    writer.name("contentStates")
    mutableListOfContentStateInfoAdapter.toJson(writer, value_.contentStates)

    writer.name("calveLin")
    stringAtDataToStringAdapter.toJson(writer, value_.calveLin)

    writer.name("styles")
    listOfStyleAdapter.toJson(writer, value_.styles)

    writer.name("calveLinJson")
    jSONObjectAdapter.toJson(writer, value_.calveLinJson)

    writer.endObject()
  }

  /**
   * Fixed label; Moshi shows it when describing this adapter.
   */
  override fun toString(): String = "GeneratedJsonAdapter(" + "TherapyContext" + ")"
}
