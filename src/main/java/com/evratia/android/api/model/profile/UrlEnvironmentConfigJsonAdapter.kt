/*
 * Converts UrlEnvironmentConfig to and from JSON with Moshi, mapping the three environment keys to
 * devUrl, stagingUrl and prodUrl. Every field is nullable, so a missing key never makes reading
 * fail: absent keys stay null and unknown keys are skipped. Writing emits all three keys in a
 * fixed order.
 */
package com.evratia.android.api.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlEnvironmentConfigJsonAdapter(moshi: Moshi) : JsonAdapter<UrlEnvironmentConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("development", "staging", "production")

    /**
     * A single nullable String adapter is shared by all three URL fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "devUrl")

    override fun fromJson(reader: JsonReader): UrlEnvironmentConfig {
        var devUrl: String? = null
        var stagingUrl: String? = null
        var prodUrl: String? = null
        reader.beginObject()
        // When a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> devUrl = nullableStringAdapter.fromJson(reader)
                1 -> stagingUrl = nullableStringAdapter.fromJson(reader)
                2 -> prodUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlEnvironmentConfig(devUrl = devUrl, stagingUrl = stagingUrl, prodUrl = prodUrl)
    }

    override fun toJson(writer: JsonWriter, value: UrlEnvironmentConfig?) {
        if (value == null) {
            // A null root value is rejected, so callers that need null output must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("development")
        nullableStringAdapter.toJson(writer, value.devUrl)
        writer.name("staging")
        nullableStringAdapter.toJson(writer, value.stagingUrl)
        writer.name("production")
        nullableStringAdapter.toJson(writer, value.prodUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UrlEnvironmentConfig").append(')')
    }
}
