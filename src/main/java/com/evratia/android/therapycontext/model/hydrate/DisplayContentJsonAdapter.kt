/*
 * Reads and writes DisplayContent as a JSON object with two optional string keys, "html" and
 * "markdown", both handled by one nullable-string adapter. fromJson records which keys were
 * present in a bitmask. When both keys are present it calls the normal constructor. Otherwise it
 * calls, by reflection, the constructor that takes the two strings, the mask and a marker, so
 * missing properties get their defaults, and caches that constructor in a volatile field. toJson
 * writes both names in a fixed order.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayContentJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("html", "markdown")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "html"
    )

    /**
     * Filled on first use. Concurrent first calls may each look the constructor up, and any of the
     * results is kept.
     */
    @Volatile
    private var constructorRef: Constructor<DisplayContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"DisplayContent"})"

    override fun fromJson(reader: JsonReader): DisplayContent {
        reader.beginObject()
        // A bit stays set while its property is absent, so the class default is used for it
        var mask = -1
        var html: String? = null
        var markdown: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so the loop stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    markdown = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Starting at -1, clearing bit 0 and bit 1 leaves -4, which means both keys were seen. If
        // only "html" was present, the mask is -2 and the reflective path runs.
        if (mask == -4) {
            return DisplayContent(html = html, markdown = markdown)
        }
        // Missing properties go through the synthetic constructor that fills in the defaults
        val localConstructor = constructorRef
            ?: DisplayContent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The int mask tells the constructor which arguments to replace with defaults; the marker
        // slot is passed null.
        return localConstructor.newInstance(html, markdown, mask, null)
    }

    override fun toJson(writer: JsonWriter, content: DisplayContent?) {
        // Null values are rejected here instead of being written as JSON null.
        if (content == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        nullableStringAdapter.toJson(writer, content.html)
        writer.name("markdown")
        nullableStringAdapter.toJson(writer, content.markdown)
        writer.endObject()
    }
}
