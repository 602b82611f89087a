/*
 * Generated-style Moshi adapter for BelvotiaActivityRecord, with three required fields:
 * goalsToTrack, completedGoals and userDidNotTrack. fromJson collects each field into a nullable
 * local, skips unknown keys, and builds the object only after the closing brace. At that point it
 * fails on any field that is still unset, and an explicit null fails earlier, at the key where it
 * appears. toJson always writes all three keys in the same fixed order.
 */
package com.evratia.android.api.model.activity.belvotia

import com.evratia.android.core.model.FormFieldOption
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class BelvotiaActivityRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelvotiaActivityRecord>() {
  /**
   * The order of these names gives the indexes 0, 1 and 2 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goalsToTrack", "completedGoals",
      "userDidNotTrack")

  private val listOfFormFieldOptionAdapter: JsonAdapter<List<FormFieldOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormFieldOption::class.java),
      emptySet(), "goalsToTrack")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "completedGoals")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "userDidNotTrack")

  @Volatile
  private var constructorRef: Constructor<BelvotiaActivityRecord>? = null

  override fun fromJson(reader: JsonReader): BelvotiaActivityRecord {
    var goalsToTrack: List<FormFieldOption>? = null
    var completedGoals: List<String>? = null
    var userDidNotTrack: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once through Util.unexpectedNull; a repeated key overwrites
        // the earlier value.
        0 -> goalsToTrack = listOfFormFieldOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("goalsToTrack", "goalsToTrack", reader)
        1 -> completedGoals = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("completedGoals", "completedGoals", reader)
        2 -> userDidNotTrack = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userDidNotTrack", "userDidNotTrack", reader)
      }
    }
    reader.endObject()
    // Absence is checked here, after the loop. For example,
    // {"goalsToTrack":[],"completedGoals":[]} reads fine but throws missingProperty for
    // userDidNotTrack.
    return BelvotiaActivityRecord(
        goalsToTrack = goalsToTrack ?: throw Util.missingProperty("goalsToTrack", "goalsToTrack", reader),
        completedGoals = completedGoals ?: throw Util.missingProperty("completedGoals", "completedGoals",
            reader),
        userDidNotTrack = userDidNotTrack ?: throw Util.missingProperty("userDidNotTrack",
            "userDidNotTrack", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BelvotiaActivityRecord?) {
    // Null records are rejected; a nullable write needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalsToTrack")
    listOfFormFieldOptionAdapter.toJson(writer, value_.goalsToTrack)
    writer.name("completedGoals")
    listOfStringAdapter.toJson(writer, value_.completedGoals)
    writer.name("userDidNotTrack")
    booleanAdapter.toJson(writer, value_.userDidNotTrack)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BelvotiaActivityRecord").append(')')
        }
}
