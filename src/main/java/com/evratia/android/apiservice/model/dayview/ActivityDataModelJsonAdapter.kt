/*
 * Converts ActivityDataModel to and from JSON with three required string keys mapped to the
 * private constructor properties. Reading treats two failures differently: a key present with JSON
 * null fails at once, while a key that never appears fails after the whole object has been read.
 * Writing goes through the public getters. The derived activityTypeEnum and activityCategory are
 * never written; the constructor recomputes them on every read.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activityType", "subType", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activityTypeStr")

    override fun fromJson(reader: JsonReader): ActivityDataModel {
        var activityTypeStr: String? = null
        var activitySubTypeStr: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds a JsonDataException naming the Kotlin property, the
                // JSON key and the reader's path, so {"activityType": null} fails right here.
                0 -> activityTypeStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityTypeStr", "activityType", reader)
                1 -> activitySubTypeStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activitySubTypeStr", "subType", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null at this point belongs to a key that was never seen. For example,
        // {"subType":"a","title":"b"} throws the missingProperty error for activityTypeStr, and no
        // partial object is returned.
        return ActivityDataModel(
            activityTypeStr = activityTypeStr ?: throw Util.missingProperty("activityTypeStr", "activityType", reader),
            activitySubTypeStr = activitySubTypeStr ?: throw Util.missingProperty("activitySubTypeStr", "subType", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityType")
        stringAdapter.toJson(writer, value.activityType)
        writer.name("subType")
        stringAdapter.toJson(writer, value.activitySubType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ActivityDataModel")
        append(')')
    }
}
