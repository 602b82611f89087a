/*
 * Converts DayInfoDataModel to and from JSON by hand with Moshi's streaming reader and writer.
 * Per-type delegate adapters are resolved once, from the Moshi instance passed in. fromJson and
 * toJson share them, together with the name constants in the companion. Every one of the six
 * properties is required on read and is always written.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a [DayInfoDataModel] as JSON.
 */
class DayInfoDataModelJsonAdapter (
    moshi: Moshi
) : JsonAdapter<DayInfoDataModel>() {
    /**
     * The order here sets the indices that selectName returns in fromJson: 0 is dayIndex and 5 is
     * tools. Reordering these names without also changing the when branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            NAME_DAY_INDEX,
            NAME_CONTENT_NAME,
            NAME_TITLE,
            NAME_COMPLETION_MESSAGE,
            NAME_TOPICS,
            NAME_TOOLS
        )



    /**
     * The third argument is only the field name that Moshi shows in error messages. It does not
     * limit the adapter to that key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        NAME_DAY_INDEX
    )

    /**
     * A single String adapter serves both contentName and title. Error text labelled by this
     * adapter names contentName even when title is being read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        NAME_CONTENT_NAME
    )

    private val completionMessageAdapter: JsonAdapter<CompletionMessageModel> = moshi.adapter(
        CompletionMessageModel::class.java,
        emptySet(),
        NAME_COMPLETION_MESSAGE
    )

    private val topicsAdapter: JsonAdapter<List<TopicDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopicDataModel::class.java),
        emptySet(),
        NAME_TOPICS
    )

    private val toolsAdapter: JsonAdapter<List<ToolDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ToolDataModel::class.java),
        emptySet(),
        NAME_TOOLS
    )

    /**
     * Each field starts as null so that an absent key can be told apart from a present one. If a
     * key appears twice, the later value overwrites the earlier one. For example,
     * {"dayIndex":3,"x":1,...} stores 3 at index 0 and skips "x" through the -1 branch.
     */
    override fun fromJson(reader: JsonReader): DayInfoDataModel {
        var dayIndex: Int? = null
        var contentName: String? = null
        var title: String? = null
        var completionMessage: CompletionMessageModel? = null
        var topics: List<TopicDataModel>? = null
        var tools: List<ToolDataModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in options.
            when (reader.selectName(this.options)) {
                0 -> dayIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dayIndex", "dayIndex", reader)
                1 -> contentName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentName", "contentName", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> completionMessage = completionMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completionMessage", "completionMessage", reader)
                4 -> topics = topicsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("topics", "topics", reader)
                5 -> tools = toolsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tools", "tools", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped, even when the value is a nested
                    // object or array, so the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        // All keys have been consumed at this point. Any field still null was never present in the
        // object, so it throws missingProperty rather than unexpectedNull.
        reader.endObject()
        return DayInfoDataModel(
            dayIndex = dayIndex ?: throw Util.missingProperty("dayIndex", "dayIndex", reader),
            contentName = contentName
                ?: throw Util.missingProperty("contentName", "contentName", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            completionMessage = completionMessage ?: throw Util.missingProperty("completionMessage", "completionMessage", reader),
            topics = topics ?: throw Util.missingProperty("topics", "topics", reader),
            tools = tools ?: throw Util.missingProperty("tools", "tools", reader)
        )
    }

    /**
     * Writes the fields in a fixed order, whatever order they were read in. The tools list is
     * written even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value: DayInfoDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(NAME_DAY_INDEX)
        intAdapter.toJson(writer, value.dayIndex)
        writer.name(NAME_CONTENT_NAME)
        stringAdapter.toJson(writer, value.contentName)
        writer.name(NAME_TITLE)
        stringAdapter.toJson(writer, value.title)
        writer.name(NAME_COMPLETION_MESSAGE)
        completionMessageAdapter.toJson(writer, value.completionMessage)
        writer.name(NAME_TOPICS)
        topicsAdapter.toJson(writer, value.topics)
        writer.name(NAME_TOOLS)
        toolsAdapter.toJson(writer, value.tools)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for
     * "DayInfoDataModel" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DayInfoDataModel").append(')')
    }

    /**
     * The same constants feed options, the adapter labels and writer.name, so the keys that are
     * read always match the keys that are written.
     */
    companion object {
        private const val NAME_DAY_INDEX = "dayIndex"
        private const val NAME_CONTENT_NAME = "contentName"
        private const val NAME_TITLE = "title"
        private const val NAME_COMPLETION_MESSAGE = "completionMessage"
        private const val NAME_TOPICS = "topics"
        private const val NAME_TOOLS = "tools"
    }
}
