/*
 * Converts a ToolDataModel to and from a JSON object whose keys "type", "activityInfo" and
 * "resourceInfo" feed the properties type, activityDataModel and resourceDataModel. Each value is
 * read or written through an adapter taken from the Moshi instance at construction. fromJson
 * matches each name against the options table by index, keeps the values in locals and builds the
 * model once the object is closed. toJson writes all three keys in a fixed order.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ToolDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ToolDataModel>() {
    /**
     * The index of each name here is the branch number in fromJson (0 type, 1 activityInfo, 2
     * resourceInfo), so reordering this list means renumbering the when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "activityInfo", "resourceInfo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableActivityDataModelAdapter: JsonAdapter<ActivityDataModel?> =
        moshi.adapter(ActivityDataModel::class.java, emptySet(), "activityDataModel")

    private val nullableResourceDataModelAdapter: JsonAdapter<ResourceDataModel?> =
        moshi.adapter(ResourceDataModel::class.java, emptySet(), "resourceDataModel")

    override fun fromJson(reader: JsonReader): ToolDataModel {
        reader.beginObject()
        var type: String? = null
        var activityDataModel: ActivityDataModel? = null
        var resourceDataModel: ResourceDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "type" fails right here, while an absent "type" is only caught
                // when the model is built.
                0 -> type =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                // Absent or null nested objects leave the property null, and if a key appears
                // twice the later value overwrites the earlier one.
                1 -> activityDataModel = nullableActivityDataModelAdapter.fromJson(reader)
                2 -> resourceDataModel = nullableResourceDataModelAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name is not in options; skipping both the name and its value
                    // keeps the reader positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ToolDataModel(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            activityDataModel = activityDataModel,
            resourceDataModel = resourceDataModel
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToolDataModel?) {
        // A null top-level value is rejected outright; callers that need to write null must wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("activityInfo")
        // The key is written even when the nested model is null, and the nested adapter decides
        // how that value appears.
        nullableActivityDataModelAdapter.toJson(
            writer,
            value_.activityDataModel
        )
        writer.name("resourceInfo")
        nullableResourceDataModelAdapter.toJson(
            writer,
            value_.resourceDataModel
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ToolDataModel"})"
    }
}
