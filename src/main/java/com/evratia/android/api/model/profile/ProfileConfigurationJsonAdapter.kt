/*
 * Reads and writes ProfileConfiguration with Moshi, mapping the JSON keys "items" and "settings"
 * to the items and settingConfig properties. Reading walks the object once, keeps the last value
 * seen for each key, skips unknown keys and then builds the object. Writing always emits both keys
 * in that fixed order. Conversion of the list elements and of the settings block goes to adapters
 * taken from the Moshi instance at construction.
 */
package com.evratia.android.api.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileConfiguration>() {
    /**
     * The index order here (0 for items, 1 for settings) must match the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "settings")

    private val listOfProfileItemAdapter: JsonAdapter<List<ProfileItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProfileItem::class.java),
                emptySet(), "items")

    private val nullableSettingsContentAdapter: JsonAdapter<SettingsContent?> =
        moshi.adapter(SettingsContent::class.java, emptySet(), "settingConfig")

    override fun fromJson(reader: JsonReader): ProfileConfiguration {
        var items: List<ProfileItem>? = null
        var settingConfig: SettingsContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit null for "items" fails here at once, while a missing "items" key is
                // caught only after the loop.
                0 -> items = listOfProfileItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                    "items", reader)
                1 -> settingConfig = nullableSettingsContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "settings" may be absent or null and then stays null, but a missing "items" throws
        // instead of producing an empty list.
        return ProfileConfiguration(items = items ?: throw Util.missingProperty("items",
            "items", reader), settingConfig = settingConfig)
    }

    override fun toJson(writer: JsonWriter, value: ProfileConfiguration?) {
        if (value == null) {
            // A null root value is rejected, so callers that need null output must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfProfileItemAdapter.toJson(writer, value.items)
        writer.name("settings")
        nullableSettingsContentAdapter.toJson(writer, value.settingConfig)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProfileConfiguration").append(')')
    }
}
