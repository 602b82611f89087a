/*
 * Converts Component.ButtonProperty to and from JSON with keys title, actionType and url, all read
 * and written through one nullable String adapter. A missing, null or unknown key never fails a
 * read. An absent field stays null, and when a key repeats the last value wins. Writing always
 * emits all three keys.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_ButtonPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ButtonProperty>() {

    /**
     * Branch indexes 0, 1 and 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "actionType", "url")

    /**
     * Requested under the name title but used for all three fields; that name does not limit which
     * field it reads.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"Component.ButtonProperty"})"

    override fun fromJson(reader: JsonReader): Component.ButtonProperty {

        var title: String? = null
        var actionType: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    actionType = stringAdapter.fromJson(reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Component.ButtonProperty(title, actionType, url)
    }

    /**
     * Unlike ButtonInfo, actionType here accepts null when read and when written.
     */
    override fun toJson(writer: JsonWriter, value_: Component.ButtonProperty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("actionType")
        stringAdapter.toJson(writer, value_.actionType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
