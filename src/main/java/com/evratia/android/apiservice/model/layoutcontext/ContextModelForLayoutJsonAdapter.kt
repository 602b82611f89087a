/*
 * Reads and writes ContextModelForLayout as a JSON object with the keys constants, requirements
 * and resources, passing each value to an adapter taken from the Moshi given at construction.
 * fromJson accepts keys in any order and gathers values in locals. It builds the model only after
 * the closing brace, so required fields are checked once the whole object is read. toJson writes
 * the three keys in a fixed order.
 */
package com.evratia.android.apiservice.model.layoutcontext

import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.evratia.android.core.json.DataToString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContextModelForLayoutJsonAdapter(moshi: Moshi) : JsonAdapter<ContextModelForLayout>() {
    private val options: JsonReader.Options = JsonReader.Options.of("constants", "requirements",
        "resources")

    /**
     * This adapter is requested with the DataToString qualifier, so the Moshi passed in must be
     * able to supply one for it, or creating this adapter fails.
     */
    private val constantsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(DataToString()), "constants")

    private val requirementsAdapter: JsonAdapter<List<Requirement>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Requirement::class.java),
            emptySet(), "requirements")

    private val resourcesAdapter: JsonAdapter<List<TherapyHydratedModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TherapyHydratedModel::class.java),
            emptySet(), "resources")

    /**
     * The capacity 43 is the exact length of the result: 21 characters for the prefix with its
     * opening parenthesis, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContextModelForLayout").append(')') }

    override fun fromJson(reader: JsonReader): ContextModelForLayout {
        var constants: String? = null
        var requirements: List<Requirement>? = null
        var resources: List<TherapyHydratedModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their value; a repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> constants = constantsAdapter.fromJson(reader)
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the loop by missingProperty.
                1 -> requirements = requirementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requirements",
                    "requirements", reader)

                2 -> resources = resourcesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resources", "resources",
                    reader)
            }
        }
        reader.endObject()
        return ContextModelForLayout(
            constants = constants,
            requirements = requirements ?: throw Util.missingProperty("requirements", "requirements",
                reader),
            resources = resources ?: throw Util.missingProperty("resources", "resources", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContextModelForLayout?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("constants")
        constantsAdapter.toJson(writer, value_.constants)
        writer.name("requirements")
        requirementsAdapter.toJson(writer, value_.requirements)
        writer.name("resources")
        resourcesAdapter.toJson(writer, value_.resources)
        writer.endObject()
    }
}
