/*
 * Converts Component.ButtonInfo to and from JSON with keys title, actionType and url. Title and
 * url are nullable. actionType may be omitted but may not be null. A bit mask records whether
 * actionType was seen, and it chooses between the primary constructor and a reflectively found
 * constructor that lets Kotlin apply parameter defaults.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Component_ButtonInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ButtonInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "actionType", "url")

    /**
     * Shared by title and url; its nullable type lets both accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val actionTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionType")

    override fun toString(): String = "GeneratedJsonAdapter(${"Component.ButtonInfo"})"

    @Volatile
    private var constructorRef: Constructor<Component.ButtonInfo>? = null

    override fun fromJson(reader: JsonReader): Component.ButtonInfo {

        var title: String? = null
        var actionType: String? = null
        var url: String? = null

        reader.beginObject()
        // All bits start set. Bit 1 (0x2) stands for actionType and is cleared once that key is
        // read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    actionType = actionTypeAdapter.fromJson(reader)
                    if (actionType == null) {
                        throw Util.unexpectedNull("actionType", "actionType", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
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
        // -1 with bit 1 cleared is -3, so this branch runs exactly when actionType was present and
        // non-null, which makes the cast hold.
        if (mask0 == -3) {
            return Component.ButtonInfo(title, actionType as String, url)
        } else {
            @Suppress("WARNING")
            val constructor = constructorRef ?: Component.ButtonInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
        .also { constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with their
            // declared defaults, and null fills the marker slot.
            return constructor.newInstance(
                title, actionType, url, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Component.ButtonInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("actionType")
        actionTypeAdapter.toJson(writer, value_.actionType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
