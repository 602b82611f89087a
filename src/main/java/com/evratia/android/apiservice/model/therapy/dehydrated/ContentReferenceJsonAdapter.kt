/*
 * Reads and writes ContentReference objects field by field, using one delegate adapter per field
 * type taken from the given Moshi. fromJson collects each known key into a local, skips unknown
 * keys and builds the object once the closing brace is read. toJson writes all six keys in a fixed
 * order.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ContentReference], in the form of Moshi's Kotlin code generation, so that every
 * Moshi finds it (the mock backend writes a lesson's scope with a plain Moshi). Absent keys leave
 * the optional fields null, as their defaults are.
 */
class ContentReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<ContentReference>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 5
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "id", "title", "description", "prerequisites", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "prerequisites")

    /**
     * The element adapter for children comes from moshi, so nested references are read and written
     * with whatever ContentReference adapter moshi provides.
     */
    private val nullableListOfContentReferenceAdapter: JsonAdapter<List<ContentReference>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentReference::class.java), emptySet(), "children")

    override fun fromJson(reader: JsonReader): ContentReference {
        var name: String? = null
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var prerequisites: List<String>? = null
        var children: List<ContentReference>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options gives -1.
            when (reader.selectName(options)) {
                // An explicit JSON null for name fails here with unexpectedNull. An absent name
                // fails only after the whole object is read, with missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> prerequisites = nullableListOfStringAdapter.fromJson(reader)
                5 -> children = nullableListOfContentReferenceAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentReference(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id,
            title = title,
            description = description,
            prerequisites = prerequisites,
            children = children,
        )
    }

    /**
     * A null value is refused here; wrapping this adapter with nullSafe() handles nulls before
     * this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: ContentReference?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        // Null optional fields are written as JSON null, which Moshi's writer drops when
        // serializeNulls is off.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("prerequisites")
        nullableListOfStringAdapter.toJson(writer, value.prerequisites)
        writer.name("children")
        nullableListOfContentReferenceAdapter.toJson(writer, value.children)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentReference)"
}
