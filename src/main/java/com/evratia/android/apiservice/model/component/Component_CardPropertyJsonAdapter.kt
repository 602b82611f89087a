/*
 * Converts Component.CardProperty to and from JSON with keys title, body and backgroundImageUrl,
 * all through one nullable String adapter. A read never fails on a missing, null or unknown key,
 * and absent fields stay null. Writing always emits all three keys.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_CardPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Component.CardProperty>() {

    /**
     * backgroundImageUrl is the JSON key. The value read becomes the third constructor argument,
     * and toJson takes it from imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "backgroundImageUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"Component.CardProperty"})"

    override fun fromJson(reader: JsonReader): Component.CardProperty {

        var title: String? = null
        var body: String? = null
        var backgroundImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                }
                2 -> {
                    backgroundImageUrl = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are positional, so the constructor's parameters must stay in the order title,
        // body, then background image.
        return Component.CardProperty(title, body, backgroundImageUrl)
    }

    override fun toJson(writer: JsonWriter, value_: Component.CardProperty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("backgroundImageUrl")
        // The JSON key differs from the Kotlin property name imageUrl, and it matches the key in
        // options, so fromJson can read this output back.
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
