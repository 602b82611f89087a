/*
 * Maps ListDataSourceProps to and from a JSON object of three strings and one nested
 * itemTitleFormat object. fromJson dispatches each known key by its options index. Strings go
 * through one shared nullable String adapter. The nested object goes through whatever adapter
 * Moshi returns for ListDataSourceTitleFormat, so that adapter sets the nested parsing rules.
 * toJson emits the four keys in declaration order.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListDataSourcePropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListDataSourceProps>() {
    /**
     * Indices 0 to 3 follow this order and must match the when branches in fromJson. Reordering
     * one without the other stores values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("itemsPath", "selectedItemContext", "itemContentName", "itemTitleFormat")

    /**
     * One adapter is shared by all three string fields, since each is a plain nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "itemsPath")
    private val nullableListDataSourceTitleFormatAdapter: JsonAdapter<ListDataSourceTitleFormat?> =
        moshi.adapter(ListDataSourceTitleFormat::class.java, emptySet(), "itemTitleFormat")

    override fun fromJson(reader: JsonReader): ListDataSourceProps {
        var itemsPath: String? = null
        var selectedItemContext: String? = null
        var itemContentName: String? = null
        var itemTitleFormat: ListDataSourceTitleFormat? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemsPath = nullableStringAdapter.fromJson(reader)
                1 -> selectedItemContext = nullableStringAdapter.fromJson(reader)
                2 -> itemContentName = nullableStringAdapter.fromJson(reader)
                3 -> itemTitleFormat = nullableListDataSourceTitleFormatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys yield nulls here, because no field is required at this level.
        return ListDataSourceProps(
            itemsPath, selectedItemContext, itemContentName, itemTitleFormat
        )
    }

    override fun toJson(writer: JsonWriter, props: ListDataSourceProps?) {
        if (props == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemsPath")
        nullableStringAdapter.toJson(writer, props.itemsPath)
        writer.name("selectedItemContext")
        nullableStringAdapter.toJson(writer, props.selectedItemContext)
        writer.name("itemContentName")
        nullableStringAdapter.toJson(writer, props.itemContentName)
        writer.name("itemTitleFormat")
        nullableListDataSourceTitleFormatAdapter.toJson(writer, props.itemTitleFormat)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ListDataSourceProps)"
}
