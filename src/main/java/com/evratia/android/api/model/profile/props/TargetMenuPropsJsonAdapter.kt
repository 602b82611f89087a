/*
 * Reads and writes TargetMenuProps with Moshi. fromJson matches names against options by position
 * and gives each value to a delegate built once in the constructor. Any absent field stays null.
 * No parameter has a default, so the primary constructor is always used and no mask is kept.
 * toJson writes the four names in a fixed order, and a repeated input name keeps its last value.
 */
package com.evratia.android.api.model.profile.props

import com.evratia.android.api.model.profile.ProfileItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TargetMenuPropsJsonAdapter(moshi: Moshi) : JsonAdapter<TargetMenuProps>() {
    /**
     * Positions 0 to 3 select the when branches in fromJson, so reordering requires changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heading", "description", "listDataSource", "items")

    /**
     * Serves both heading and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "heading")
    private val nullableListDataSourcePropsAdapter: JsonAdapter<ListDataSourceProps?> = moshi.adapter(
        ListDataSourceProps::class.java, emptySet(), "listDataSource")
    /**
     * Built from the parameterized type List<ProfileItem>, so each element is parsed as a
     * ProfileItem.
     */
    private val nullableListOfProfileItemAdapter: JsonAdapter<List<ProfileItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProfileItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): TargetMenuProps {
        var heading: String? = null
        var description: String? = null
        var listDataSource: ListDataSourceProps? = null
        var items: List<ProfileItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> heading = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> listDataSource = nullableListDataSourcePropsAdapter.fromJson(reader)
                // If the items key is absent, items stays null rather than becoming an empty list.
                3 -> items = nullableListOfProfileItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TargetMenuProps(
            heading = heading,
            description = description,
            listDataSource = listDataSource,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: TargetMenuProps?) {
        if (value == null) {
            // A null menu can only be written by wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("heading")
        this.nullableStringAdapter.toJson(writer, value?.heading)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value?.description)

        writer.name("listDataSource")
        this.nullableListDataSourcePropsAdapter.toJson(writer, value?.listDataSource)

        writer.name("items")
        this.nullableListOfProfileItemAdapter.toJson(writer, value?.items)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 for the prefix, 15 for TargetMenuProps and 1
        // for the parenthesis.
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(")
            .append("TargetMenuProps")
            .append(')')
            .toString()
    }
}
