/*
 * Converts TherapyContentModel to and from JSON by matching each key to its position in the
 * options list. name, type, title and props are required. An explicit JSON null for any of them
 * throws at once, and a missing key throws after the object closes. description may be null or
 * absent. Unknown keys are skipped. toJson writes all five names in a fixed order and hands props
 * to the TherapyContentProperty adapter.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TherapyContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<TherapyContentModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "title", "description", "props")
    /**
     * One adapter serves name, type and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val therapyContentPropertyAdapter: JsonAdapter<TherapyContentProperty> =
        moshi.adapter(TherapyContentProperty::class.java, emptySet(), "props")

    override fun toString(): String = "GeneratedJsonAdapter(${"TherapyContentModel"})"

    override fun fromJson(reader: JsonReader): TherapyContentModel {
        reader.beginObject()
        // Each local stays null until its key is read. If a key appears twice, the later value
        // wins.
        var name: String? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var props: TherapyContentProperty? = null

        while (reader.hasNext()) {
            // selectName gives the index of the key in options, or -1 for a key that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Returns to the loop after one value; the check for missing keys waits until
                // endObject.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // A JSON null and an absent key both leave description null.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> props = therapyContentPropertyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
            }
        }
        reader.endObject()

        // missingProperty reports the JSON name and the property name. For example, an object
        // without "title" fails here even if every other key is valid.
        return TherapyContentModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            props = props ?: throw Util.missingProperty("props", "props", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TherapyContentModel?) {
        // Null is refused, so callers that need nulls must wrap the adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("props")
        therapyContentPropertyAdapter.toJson(writer, value.props)
        writer.endObject()
    }
}
