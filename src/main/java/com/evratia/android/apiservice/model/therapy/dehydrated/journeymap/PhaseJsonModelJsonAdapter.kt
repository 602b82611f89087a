/*
 * Reads and writes one phase object. Its days array goes through a List<DayJsonModel> adapter that
 * resolves DayJsonModel through the same Moshi instance. All five fields are required: an explicit
 * null fails inside the loop with unexpectedNull, and a key never seen fails after it with
 * missingProperty. Keys may arrive in any order, unknown keys are skipped, and toJson writes the
 * fields in declaration order.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.journeymap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PhaseJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhaseJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("days", "name", "title",
      "startDayIndex", "endDayIndex")

  private val daysAdapter: JsonAdapter<List<DayJsonModel>> =
      moshi.adapter<List<DayJsonModel>>(Types.newParameterizedType(List::class.java,
      DayJsonModel::class.java), emptySet(), "days")

  /**
   * One String adapter serves both name and title, and the Int adapter below serves both day
   * indexes, because each pair shares a type and has no qualifier annotations. The last argument
   * names just the first field the adapter was fetched for.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "startDayIndex")

  /**
   * 36 is the length of "GeneratedJsonAdapter(PhaseJsonModel)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PhaseJsonModel").append(')') }

  override fun fromJson(reader: JsonReader): PhaseJsonModel {
    var days: List<DayJsonModel>? = null
    var name: String? = null
    var title: String? = null
    var startDayIndex: Int? = null
    var endDayIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> days = daysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Indexes are taken as given: nothing checks that startDayIndex is at most endDayIndex or
        // that they fit the size of days.
        3 -> startDayIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDayIndex",
            "startDayIndex", reader)
        4 -> endDayIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDayIndex",
            "endDayIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"a","title":"b","days":[],"startDayIndex":0} the loop ends without endDayIndex,
    // so missingProperty is thrown here and no model is built.
    return PhaseJsonModel(
        days = days ?: throw Util.missingProperty("days", "days", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        startDayIndex = startDayIndex ?: throw Util.missingProperty("startDayIndex",
            "startDayIndex", reader),
        endDayIndex = endDayIndex ?: throw Util.missingProperty("endDayIndex", "endDayIndex",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PhaseJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("days")
    daysAdapter.toJson(writer, value_.days)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("startDayIndex")
    intAdapter.toJson(writer, value_.startDayIndex)
    writer.name("endDayIndex")
    intAdapter.toJson(writer, value_.endDayIndex)
    writer.endObject()
  }
}
