package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.data.adapters.ScalarAdapters
import com.evratia.android.api.GetScopedContentsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One entry of GetScopedContents content. type, name, title and description are required.
 * prerequisites and props may be null.
 */
object ProgramAdapter : Adapter<GetScopedContentsQuery.GetScopedContentsContent> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetScopedContentsQuery.GetScopedContentsContent {
        var type: String? = null
        var prerequisites: List<String?>? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var props: String? = null

        // Each branch index is the position of its name in RESPONSE_NAMES. Reordering the list
        // without the branches would send values into the wrong fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // There are two levels of nullability: the whole list may be null, and each
                // element may be null. For example, null, [] and ["a", null] are all accepted.
                1 ->
                    prerequisites =
                        Adapters
                            .nullable(Adapters.list(Adapters.nullableStringAdapter))
                            .fromJson(
                                reader,
                                customScalarAdapters,
                            )
                2 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                4 ->
                    description =
                        Adapters.stringAdapter.fromJson(
                            reader,
                            customScalarAdapters,
                        )
                // props is optional here but required in ItemAdapter. Both read it with
                // ScalarAdapters.stringAdapter.
                5 ->
                    props =
                        Adapters
                            .nullable(ScalarAdapters.stringAdapter)
                            .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing type, name, title or description leaves its variable null, and the !! throws
        // NullPointerException.
        return GetScopedContentsQuery.GetScopedContentsContent(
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
        value: GetScopedContentsQuery.GetScopedContentsContent,
    ) {
        writer.name("type")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("prerequisites")
        Adapters
            .nullable(Adapters.list(Adapters.nullableStringAdapter))
            .toJson(
                writer,
                customScalarAdapters,
                value.prerequisites,
            )
        writer.name("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("props")
        Adapters
            .nullable(ScalarAdapters.stringAdapter)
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
