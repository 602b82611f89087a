/*
 * Converts FullTherapyModel to and from a JSON object whose keys therapy and contents map to the
 * properties dehydrated and hydrated. fromJson accepts the keys in any order and skips unknown
 * ones. It throws if either value is null or absent. toJson writes both keys. Nested values go to
 * the adapters the Moshi instance supplies for TherapyDeyhdratedModel and
 * List<TherapyHydratedModel>.
 */
package com.evratia.android.apiservice.model.therapy

import com.evratia.android.apiservice.model.therapy.dehydrated.TherapyDeyhdratedModel
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class FullTherapyModelJsonAdapter(moshi: Moshi) : JsonAdapter<FullTherapyModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("therapy", "contents")

    private val dehydratedAdapter: JsonAdapter<TherapyDeyhdratedModel> = moshi.adapter(
        TherapyDeyhdratedModel::class.java, emptySet(), "dehydrated"
    )

    /**
     * newParameterizedType builds the full type List<TherapyHydratedModel>, because
     * List::class.java alone carries no element type.
     */
    private val hydratedAdapter: JsonAdapter<List<TherapyHydratedModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TherapyHydratedModel::class.java), emptySet(), "hydrated"
    )

    override fun fromJson(reader: JsonReader): FullTherapyModel {
        reader.beginObject()

        var dehydrated: TherapyDeyhdratedModel? = null
        var hydrated: List<TherapyHydratedModel>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dehydrated = dehydratedAdapter.fromJson(reader)
                    if (dehydrated == null) {
                        // Error messages give both the Kotlin property and its JSON key, here
                        // dehydrated and therapy.
                        throw Util.unexpectedNull(
                            "dehydrated", "therapy", reader
                        )
                    }
                }

                1 -> {
                    hydrated = hydratedAdapter.fromJson(reader)
                    if (hydrated == null) {
                        throw Util.unexpectedNull(
                            "hydrated", "contents", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared is caught only here, after endObject.
        if (dehydrated == null) {
            throw Util.missingProperty("dehydrated", "therapy", reader)
        }
        if (hydrated == null) {
            throw Util.missingProperty("hydrated", "contents", reader)
        }

        return FullTherapyModel(
          dehydrated = dehydrated,
          hydrated = hydrated,
        )
    }

    /**
     * A null model throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, model: FullTherapyModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("therapy")
        dehydratedAdapter.toJson(writer, model.dehydrated)
        writer.name("contents")
        hydratedAdapter.toJson(writer, model.hydrated)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(FullTherapyModel).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FullTherapyModel").append(')')
    }
}
