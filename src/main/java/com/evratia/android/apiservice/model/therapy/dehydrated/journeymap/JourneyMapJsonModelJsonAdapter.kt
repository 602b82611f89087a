/*
 * Reads and writes the journey map JSON object with Moshi. The phase list goes through a
 * List<PhaseJsonModel> adapter, which resolves PhaseJsonModel through the same Moshi instance.
 * Keys are matched in any order into nullable locals and checked once the object ends. title,
 * phases and numberOfDays must be present and non-null, while currentDayProgress may be null or
 * missing. toJson emits all four keys in a fixed order.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.journeymap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class JourneyMapJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<JourneyMapJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "phases", "numberOfDays",
      "currentDayProgress")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * Types.newParameterizedType builds List<PhaseJsonModel> at runtime, because a plain List class
   * token would lose the element type.
   */
  private val phasesAdapter: JsonAdapter<List<PhaseJsonModel>> =
      moshi.adapter<List<PhaseJsonModel>>(Types.newParameterizedType(List::class.java,
      PhaseJsonModel::class.java), emptySet(), "phases")

  /**
   * Asks for the primitive int type, unlike the boxed Double type below, matching that
   * numberOfDays is required and currentDayProgress is nullable.
   */
  private val numberOfDaysAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "numberOfDays")

  private val currentDayProgressAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "currentDayProgress")

  /**
   * 41 is the length of "GeneratedJsonAdapter(JourneyMapJsonModel)": 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JourneyMapJsonModel").append(')') }

  override fun fromJson(reader: JsonReader): JourneyMapJsonModel {
    var title: String? = null
    var phases: List<PhaseJsonModel>? = null
    var numberOfDays: Int? = null
    var currentDayProgress: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> phases = phasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phases",
            "phases", reader)
        2 -> numberOfDays = numberOfDaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfDays",
            "numberOfDays", reader)
        // A null or missing progress stays null. No range is checked on it, and numberOfDays is
        // never compared with the phases or their days.
        3 -> currentDayProgress = currentDayProgressAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JourneyMapJsonModel(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        phases = phases ?: throw Util.missingProperty("phases", "phases", reader),
        numberOfDays = numberOfDays ?: throw Util.missingProperty("numberOfDays", "numberOfDays",
            reader),
        currentDayProgress = currentDayProgress
    )
  }

  override fun toJson(writer: JsonWriter, value_: JourneyMapJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("phases")
    phasesAdapter.toJson(writer, value_.phases)
    writer.name("numberOfDays")
    numberOfDaysAdapter.toJson(writer, value_.numberOfDays)
    writer.name("currentDayProgress")
    currentDayProgressAdapter.toJson(writer, value_.currentDayProgress)
    writer.endObject()
  }
}
