/*
 * Maps one toolkit Resource between JSON and its model, field by field, with the same ten names
 * driving both directions. fromJson starts every field at null, fills whichever keys selectName
 * matches in any order, and builds the Resource once the loop ends. toJson emits the names back in
 * list order. Plain values use Apollo's nullable scalar adapters, while resourceType goes to
 * TypeCodeEnumAdapter and context to NameIndexAdapter.
 */
package app.api.adapters

import app.model2.ResourceType
import com.evratia.android.api.GetToolkitDataQuery.Resource
import com.evratia.android.api.GetToolkitDataQuery.Context
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Every Resource field is nullable, so a missing field stays null instead of failing. This differs
 * from the adapters that use !!.
 */
object ResourceAdapter : Adapter<Resource> {
    private val RESPONSE_NAMES = listOf(
        "name", "title", "description",
        "resourceType", "url", "isLocked",
        "duration", "thumbImageName", "categoryName", "context"
    )
    /**
     * Keys may arrive in any order. If a key appears twice, the later value overwrites the earlier
     * one, because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Resource {
        var name: String? = null
        var title: String? = null
        var description: String? = null
        // Typed as the app's ResourceType enum rather than a String, so the conversion from the
        // wire value happens inside TypeCodeEnumAdapter.
        var resourceType: ResourceType? = null
        var url: String? = null
        var isLocked: Boolean? = null
        var duration: Int? = null
        var thumbImageName: String? = null
        var categoryName: String? = null
        var context: Context? = null

        // The label lets break@loop leave the while loop from inside the when.
        loop@ while (true) {
            // Branch numbers index into RESPONSE_NAMES. A new field needs its name and a matching
            // branch at the same position.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() checks for a JSON null first and yields null without calling
                // TypeCodeEnumAdapter, so the enum adapter only sees values that are present.
                3 -> resourceType =
                    api.adapter.input.TypeCodeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

                4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // isLocked is a Boolean?, so an absent or null value stays distinct from false.
                5 -> isLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> thumbImageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // context reads its nested object through NameIndexAdapter, and the write side
                // uses the same wrapping. Change both sides together.
                9 -> context = NameIndexAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Every argument may be null here, so a JSON object with none of these keys, {}, still
        // yields a Resource whose ten fields are all null.
        return Resource(
            name = name,
            title = title,
            description = description,
            resourceType = resourceType,
            url = url,
            isLocked = isLocked,
            duration = duration,
            thumbImageName = thumbImageName,
            categoryName = categoryName,
            context = context
        )
    }

    /**
     * Writes all ten names in RESPONSE_NAMES order, and writes each name even when its value is
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Resource) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("resourceType")
        // When resourceType is null, the nullable wrapper writes a JSON null and
        // TypeCodeEnumAdapter is not called.
        api.adapter.input.TypeCodeEnumAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.resourceType)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("isLocked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
        writer.name("duration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("thumbImageName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbImageName)
        writer.name("categoryName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)
        writer.name("context")
        NameIndexAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.context)
    }
}
