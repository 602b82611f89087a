/*
 * Converts a Component to and from a JSON object with keys uid, name, type, subType and props. One
 * shared String adapter handles the four text fields, and a nested adapter handles props. Those
 * four strings are required: an explicit null throws inside the read loop, and a missing key
 * throws after endObject. Only props may be absent or null. The JSON key "type" maps to typeString
 * and "props" maps to properties.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComponentJsonAdapter(moshi: Moshi) : JsonAdapter<Component>() {

    /**
     * Position in this list is the index selectName returns, so branches 0 to 4 must follow this
     * order.
     */
    private val options = JsonReader.Options.of("uid", "name", "type", "subType", "props")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    private val propertiesAdapter: JsonAdapter<Component.Properties> = moshi.adapter(Component.Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): Component {

        var uid: String? = null
        var name: String? = null
        var typeString: String? = null
        var subType: String? = null
        var properties: Component.Properties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each unexpectedNull call passes the Kotlin property name and then the JSON key;
                // the two differ only for typeString and type.
                0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> typeString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeString", "type", reader)
                3 -> subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType", "subType", reader)
                4 -> properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing-key checks run only here, after the whole object is read, so {"uid":"a"} fails
        // on name, the first missing argument in order.
        return Component(
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            typeString = typeString ?: throw Util.missingProperty("typeString", "type", reader),
            subType = subType ?: throw Util.missingProperty("subType", "subType", reader),
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value_: Component?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.typeString)
        writer.name("subType")
        stringAdapter.toJson(writer, value_.subType)
        writer.name("props")
        // props is always written, even when properties is null.
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Component)"
}
