/*
 * Converts Component.CheckmarkBulletTextInfo to and from a JSON object holding title and body,
 * both nullable strings handled by one adapter. Missing, null and unknown keys are accepted on
 * read and leave the field null. toJson always writes both keys.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_CheckmarkBulletTextInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.CheckmarkBulletTextInfo>() {

    /**
     * selectName returns 0 for title and 1 for body, so reordering this list means swapping the
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"Component.CheckmarkBulletTextInfo"})"

    override fun fromJson(reader: JsonReader): Component.CheckmarkBulletTextInfo {

        var title: String? = null
        var body: String? = null

        reader.beginObject()
        // The loop ends at the object's closing brace. A repeated key overwrites the earlier
        // value, so {"title":"a","title":"b"} gives title b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Positional call: title first, then body.
        return Component.CheckmarkBulletTextInfo(title, body)
    }

    override fun toJson(writer: JsonWriter, value_: Component.CheckmarkBulletTextInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
