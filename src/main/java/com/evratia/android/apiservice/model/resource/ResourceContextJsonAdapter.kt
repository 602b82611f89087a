/*
 * Maps ResourceContext to and from a JSON object with the keys name and index. Both are optional,
 * so a missing or null key just leaves that field null. Unknown keys are skipped.
 */
package com.evratia.android.apiservice.model.resource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResourceContextJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceContext>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "index")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The boxed Integer class is used so that the resolved adapter accepts JSON null instead of
     * demanding a number.
     */
    private val indexAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "index")

    /**
     * 37 is the result's length: 21 for the prefix, 15 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ResourceContext").append(')') }

    override fun fromJson(reader: JsonReader): ResourceContext {
        var name: String? = null
        var index: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nameAdapter.fromJson(reader)
                1 -> index = indexAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ResourceContext(
            name = name,
            index = index
        )
    }

    /**
     * Whether a null name or index is emitted or dropped depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: ResourceContext?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("index")
        indexAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}
