/*
 * Converts ResourceDataModel to and from JSON with Moshi's streaming API. Four string fields are
 * required and share one String adapter. A separate adapter reads thumbImageName, which may be
 * null or missing.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a [ResourceDataModel] as JSON.
 */
class ResourceDataModelJsonAdapter (moshi: Moshi) : JsonAdapter<ResourceDataModel>() {

    /**
     * The positions here are the indices that fromJson's when branches expect: 0 is name and 4 is
     * thumbImageName.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            NAME_NAME,
            NAME_TITLE,
            NAME_RESOURCE_TYPE,
            NAME_URL,
            NAME_THUMB_IMAGE_NAME
        )

    /**
     * Shared by name, title, resourceType and url. The field name only labels error messages, so
     * all four report as name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), NAME_NAME)

    /**
     * Typed as nullable because index 4 stores its result without a null check.
     */
    private val thumbImageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), NAME_THUMB_IMAGE_NAME)

    /**
     * If a required key is present with a JSON null, unexpectedNull is thrown at that key. A
     * required key that never appears throws missingProperty after the object ends. An absent or
     * null thumbImageName leaves the field null.
     */
    override fun fromJson(reader: JsonReader): ResourceDataModel {
        var name: String? = null
        var title: String? = null
        var resourceType: String? = null
        var url: String? = null
        var thumbImageName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> resourceType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resourceType", "resourceType", reader)
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> thumbImageName = thumbImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // thumbImageName needs no fallback because the model declares it nullable.
        return ResourceDataModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resourceType", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            thumbImageName = thumbImageName
        )
    }

    /**
     * Always writes all five names in the same order, including thumbImageName when its value is
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ResourceDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(NAME_NAME)
        stringAdapter.toJson(writer, value.name)
        writer.name(NAME_TITLE)
        stringAdapter.toJson(writer, value.title)
        writer.name(NAME_RESOURCE_TYPE)
        stringAdapter.toJson(writer, value.resourceType)
        writer.name(NAME_URL)
        stringAdapter.toJson(writer, value.url)
        writer.name(NAME_THUMB_IMAGE_NAME)
        thumbImageAdapter.toJson(writer, value.thumbImageName)
        writer.endObject()
    }

    /**
     * The capacity 39 is 21 for "GeneratedJsonAdapter(", 17 for "ResourceDataModel" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ResourceDataModel").append(')')
    }

    companion object {
        private const val NAME_NAME = "name"
        private const val NAME_TITLE = "title"
        private const val NAME_URL = "url"
        private const val NAME_RESOURCE_TYPE = "resourceType"
        private const val NAME_THUMB_IMAGE_NAME = "thumbImageName"
    }
}
