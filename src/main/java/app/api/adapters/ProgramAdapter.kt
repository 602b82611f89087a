/*
 * Converts one scoped content entry between JSON and GetScopedContentsQuery.Content. type, name,
 * title and description are required strings. prerequisites is an optional list whose items may
 * also be null, and props is an optional value handled by the project's stringAdapter. fromJson
 * stores the fields in nullable locals in any order and asserts the required ones when building
 * the result. toJson writes all six in RESPONSE_NAMES order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import com.evratia.android.api.GetScopedContentsQuery

object ProgramAdapter : Adapter<GetScopedContentsQuery.Content> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetScopedContentsQuery.Content {
        var type: String? = null
        var prerequisites: List<String?>? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var props: String? = null

        while (true) {
            // Each branch number is a position in RESPONSE_NAMES, so "title" yields 3; any other
            // result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets the whole list be JSON null, while NullableStringAdapter lets
                // single entries be null. So ["a", null] becomes a two-item list whose second item
                // is null.
                1 ->
                    prerequisites =
                        NullableStringAdapter.list().nullable()
                            .fromJson(
                                reader,
                                customScalarAdapters,
                            )
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // description is required here: it is read with StringAdapter and asserted with !!
                // below.
                4 ->
                    description =
                        StringAdapter.fromJson(
                            reader,
                            customScalarAdapters,
                        )
                // props is optional here but required in ItemAdapter. Both read it with
                // stringAdapter.
                5 ->
                    props =
                        stringAdapter.nullable()
                            .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing type, name, title or description makes its !! throw NullPointerException,
        // while prerequisites and props stay null when absent.
        return GetScopedContentsQuery.Content(
            type = type!!,
            prerequisites = prerequisites,
            name = name!!,
            title = title!!,
            description = description!!,
            props = props,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetScopedContentsQuery.Content,
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("prerequisites")
        // These wrappers match fromJson, so a null list and null entries are written back as JSON
        // null.
        NullableStringAdapter.list().nullable()
            .toJson(
                writer,
                customScalarAdapters,
                value.prerequisites,
            )
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("props")
        // nullable() writes a null props as JSON null without passing it to stringAdapter.
        stringAdapter.nullable()
            .toJson(
                writer,
                customScalarAdapters,
                value.props,
            )
    }

    private val RESPONSE_NAMES =
        listOf(
            "type",
            "prerequisites",
            "name",
            "title",
            "description",
            "props",
        )
}
