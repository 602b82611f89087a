/*
 * Reads and writes ContextParams as a JSON object with the keys constants, requirements and
 * resources. Each value goes to a child adapter that is taken from the given Moshi once, when this
 * adapter is created. fromJson looks up each key in a prebuilt options table, skips keys it does
 * not know, and builds the object only after the whole JSON object has been read, so all three
 * keys must be present and non-null. toJson writes the same three keys, always in this order. The
 * constants adapter is requested with the DataToString qualifier, so Moshi's registered qualified
 * adapter decides how that value is converted.
 */
package com.evratia.android.api.model.layoutcontext

import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.core.json.DataToString
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContextParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ContextParams>() {
    /**
     * The order here sets the indexes the when branches in fromJson match on: 0 is constants, 1 is
     * requirements, 2 is resources.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("constants",
            "requirements",
            "resources")

    /**
     * The DataToString annotation instance acts as a qualifier, so Moshi picks a String adapter
     * registered for it rather than the plain one; the last argument names the field in error
     * messages.
     */
    private val stringAtDataToStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java,
            setOf(DataToString()),
            "constants"
            )

    private val listOfRequirementAdapter: JsonAdapter<List<Requirement>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Requirement::class.java),
            emptySet(),
            "requirements"
            )

    private val listOfTherapyContentModelAdapter: JsonAdapter<List<TherapyContentModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TherapyContentModel::class.java),
            emptySet(),
            "resources"
            )

    override fun fromJson(reader: JsonReader): ContextParams {
        // The locals start as null, so a null after the loop means that key never appeared.
        var constants : String? = null
        var requirements : List<Requirement>? = null
        var resources : List<TherapyContentModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here at once, while a key that is absent
                    // is only caught after endObject.
                    constants = stringAtDataToStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constants",
                            "constants", reader)
                }
                1 -> {
                    requirements = listOfRequirementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requirements",
                            "requirements", reader)
                }
                2 -> {
                    resources = listOfTherapyContentModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("resources", "resources", reader)
                }

                -1 -> {
                    // A result of -1 means the name is not in options; skipping both the name and
                    // its value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected: a later occurrence simply overwrites the earlier value
        // before this check.
        return ContextParams(
                constants ?: throw Util.missingProperty("constants", "constants", reader),
                requirements ?: throw Util.missingProperty("requirements", "requirements", reader),
                resources ?: throw Util.missingProperty("resources", "resources", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContextParams?) {
        // Null input throws instead of being written, so callers that have nullable values wrap
        // this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("constants")
        stringAtDataToStringAdapter.toJson(writer, value.constants)
        writer.name("requirements")
        listOfRequirementAdapter.toJson(writer, value.requirements)
        writer.name("resources")
        listOfTherapyContentModelAdapter.toJson(writer, value.resources)
        writer.endObject()
    }

    /**
     * The number only presizes the builder; the resulting text is the same whatever capacity is
     * given.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ContextParams").append(')')
    }
}
