/*
 * Reads and writes RequirementProperty as a JSON object of four keys. fromJson loops over the
 * keys, treating input and constraint as required and comparator and comparatorInput as optional,
 * and builds the object once the JSON object ends. toJson writes all four keys in the same fixed
 * order.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.requirement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequirementPropertyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequirementProperty>() {
    /**
     * Positions here are the indexes 0 to 3 that the when in fromJson matches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("input", "constraint", "comparator", "comparatorInput")

    private val inputAdapter: JsonAdapter<RequirementPropertyInput?> =
        moshi.adapter(RequirementPropertyInput::class.java, emptySet(), "input")

    private val constraintAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "constraint")

    /**
     * An Any adapter yields Moshi's plain types, so a JSON 5 arrives as the Double 5.0 and an
     * object as a Map, which FormValue.fromValue later receives.
     */
    private val comparatorAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "comparator")

    private val comparatorInputAdapter: JsonAdapter<RequirementPropertyInput?> =
        moshi.adapter(RequirementPropertyInput::class.java, emptySet(), "comparatorInput")

    override fun fromJson(reader: JsonReader): RequirementProperty {
        var input: RequirementPropertyInput? = null
        var constraint: String? = null
        var comparator: Any? = null
        var comparatorInput: RequirementPropertyInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for input fails here with unexpectedNull, while an absent
                    // key fails after the loop with missingProperty.
                    input = inputAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "input",
                        "input",
                        reader
                    )
                }

                1 -> {
                    constraint = constraintAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "constraint",
                        "constraint",
                        reader
                    )
                }

                // Both optional fields stay null when the key is missing or its value is null.
                2 -> {
                    comparator = comparatorAdapter.fromJson(reader)
                }

                3 -> {
                    comparatorInput = comparatorInputAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"input":{},"constraint":"x"} the result has an input with both paths null,
        // constraint "x", and a null comparator and comparatorInput.
        return RequirementProperty(
            input ?: throw Util.missingProperty("input", "input", reader),
            constraint ?: throw Util.missingProperty("constraint", "constraint", reader),
            comparator,
            comparatorInput
        )
    }

    override fun toJson(writer: JsonWriter, value: RequirementProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        inputAdapter.toJson(writer, value.input)
        writer.name("constraint")
        constraintAdapter.toJson(writer, value.constraint)
        writer.name("comparator")
        comparatorAdapter.toJson(writer, value.comparator)
        writer.name("comparatorInput")
        comparatorInputAdapter.toJson(writer, value.comparatorInput)
        writer.endObject()
    }

    /**
     * 41 is the length of "GeneratedJsonAdapter(RequirementProperty)": 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RequirementProperty").append(')')
    }
}
