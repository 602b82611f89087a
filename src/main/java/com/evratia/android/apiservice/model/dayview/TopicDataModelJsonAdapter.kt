/*
 * Reads and writes TopicDataModel as a JSON object with six keys, in which the JSON key "status"
 * maps to the property statusStr. fromJson gathers each field into a nullable local and builds the
 * model only after the object closes. Every key except resumeContentName must be present and
 * non-null. toJson writes all six keys in a fixed order. The parsed status property is not
 * written; the constructor derives it again from statusStr.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TopicDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicDataModel>() {
    /**
     * Positions 0 to 5 in this list are the branch numbers used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "progress",
        "contentName",
        "resumeContentName",
        "status",
        "duration"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "progress")

    /**
     * This is the only adapter whose null result is accepted, because resumeContentName alone may
     * be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resumeContentName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "duration")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TopicDataModel"})"
    }

    override fun fromJson(reader: JsonReader): TopicDataModel {
        reader.beginObject()
        var title: String? = null
        // A local that is still null after the loop means the key never appeared, which is
        // reported separately from an explicit JSON null.
        var progress: Float? = null
        var contentName: String? = null
        var resumeContentName: String? = null
        var status: String? = null
        var duration: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"title": null} throws unexpectedNull here, while an object without
                // "title" leaves the local null and throws missingProperty at construction.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                2 -> contentName = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("contentName", "contentName", reader)
                // An explicit null and an absent key both leave resumeContentName null without an
                // error.
                3 -> resumeContentName = nullableStringAdapter.fromJson(reader)
                4 -> status = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("statusStr", "status", reader)
                5 -> duration = intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps unknown keys from shifting the
                    // reader onto the wrong token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in the order written, so when several keys are missing, the
        // error reports the first of title, progress, contentName, status, duration.
        return TopicDataModel(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            contentName = contentName ?: throw Util.missingProperty("contentName", "contentName", reader),
            resumeContentName = resumeContentName,
            statusStr = status ?: throw Util.missingProperty("statusStr", "status", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopicDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("progress")
        floatAdapter.toJson(writer, value_.progress)
        writer.name("contentName")
        stringAdapter.toJson(writer, value_.contentName)
        writer.name("resumeContentName")
        nullableStringAdapter.toJson(writer, value_.resumeContentName)
        writer.name("status")
        // The raw statusStr is written, not the parsed status, so a string that maps to Unknown
        // still survives a write and read cycle unchanged.
        stringAdapter.toJson(writer, value_.statusStr)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
