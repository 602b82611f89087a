/*
 * Reads and writes Requirement as a JSON object with "name" and "props" keys, handing the props
 * object to the RequirementProperty adapter from the same Moshi. fromJson needs a non-null name
 * and accepts a missing or null props. toJson writes name, then props.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.requirement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequirementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Requirement>() {
    /**
     * selectName returns the index in this list, so the when branches 0 and 1 must stay in the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "props")
    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val propertyAdapter: JsonAdapter<RequirementProperty?> =
        moshi.adapter(RequirementProperty::class.java, emptySet(), "property")

    override fun fromJson(reader: JsonReader): Requirement {
        var name: String? = null
        var property: RequirementProperty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }

                1 -> {
                    property = propertyAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Requirement(
            name ?: throw Util.missingProperty("name", "name", reader),
            property
        )
    }

    override fun toJson(writer: JsonWriter, value: Requirement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("props")
        propertyAdapter.toJson(writer, value.property)
        writer.endObject()
    }

    /**
     * Capacity 33 is the length of "GeneratedJsonAdapter(Requirement)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Requirement").append(')')
    }
}
