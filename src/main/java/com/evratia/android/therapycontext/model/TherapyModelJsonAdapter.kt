/*
 * Reads and writes TherapyModel as a two-key JSON object, passing the "therapy" value to the
 * adapter for TherapyDeyhdratedModel and the "contents" value to a list adapter. Both adapters are
 * resolved once from the Moshi instance given at construction. Both keys are required, and unknown
 * keys are skipped.
 */
package com.evratia.android.therapycontext.model

import com.evratia.android.apiservice.model.therapy.dehydrated.TherapyDeyhdratedModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TherapyModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TherapyModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("therapy", "contents")

  private val therapyDeyhdratedModelAdapter: JsonAdapter<TherapyDeyhdratedModel> =
      moshi.adapter(TherapyDeyhdratedModel::class.java, emptySet(), "dehydrated")

  private val listOfTherapyContentModelAdapter: JsonAdapter<List<TherapyContentModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TherapyContentModel::class.java), emptySet(), "hydrated")

  /**
   * Key order does not matter. A key that appears twice keeps its last value, and an explicit null
   * throws unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): TherapyModel {
    var dehydrated: TherapyDeyhdratedModel? = null
    var hydrated: List<TherapyContentModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> dehydrated =
            therapyDeyhdratedModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dehydrated", "therapy", reader)
        1 -> hydrated =
            listOfTherapyContentModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hydrated", "contents",
                reader)
      }
    }
    reader.endObject()
    // Each missing key throws missingProperty naming the Kotlin property and the JSON key, for
    // example "dehydrated" and "therapy".
    return TherapyModel(
        dehydrated = dehydrated ?: throw Util.missingProperty("dehydrated", "therapy", reader),
        hydrated = hydrated ?: throw Util.missingProperty("hydrated", "contents", reader)
    )
  }

  /**
   * Rejects null input and writes "therapy" before "contents".
   */
  override fun toJson(writer: JsonWriter, value_: TherapyModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("therapy")
    therapyDeyhdratedModelAdapter.toJson(writer, value_.dehydrated)

    writer.name("contents")
    listOfTherapyContentModelAdapter.toJson(writer, value_.hydrated)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "TherapyModel" + ")"
}
