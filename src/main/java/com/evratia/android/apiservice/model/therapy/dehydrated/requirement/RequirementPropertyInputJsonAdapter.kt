/*
 * Reads and writes RequirementPropertyInput, mapping the "calveLinPath" key to userOutputPath and
 * "contentState" to a ContentStatePath through its own adapter. Neither key is required, so a
 * missing or null value leaves that field null and fromJson raises no error for absence.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.requirement

import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequirementPropertyInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequirementPropertyInput>() {
    /**
     * Indexes 0 and 1 here match the when branches in fromJson, so reordering one without the
     * other swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("calveLinPath", "contentState")

    private val userOutputPathAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userOutputPath")

    private val contentStateAdapter: JsonAdapter<ContentStatePath?> =
        moshi.adapter(ContentStatePath::class.java, emptySet(), "contentState")

    override fun fromJson(reader: JsonReader): RequirementPropertyInput {
        var userOutputPath: String? = null
        var contentState: ContentStatePath? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    userOutputPath = userOutputPathAdapter.fromJson(reader)
                }

                1 -> {
                    contentState = contentStateAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped, name first, because selectName leaves an unmatched
                    // name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequirementPropertyInput(
            userOutputPath,
            contentState
        )
    }

    override fun toJson(writer: JsonWriter, value: RequirementPropertyInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calveLinPath")
        userOutputPathAdapter.toJson(writer, value.userOutputPath)
        writer.name("contentState")
        contentStateAdapter.toJson(writer, value.contentState)
        writer.endObject()
    }

    /**
     * 46 is the length of "GeneratedJsonAdapter(RequirementPropertyInput)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RequirementPropertyInput").append(')')
    }
}
