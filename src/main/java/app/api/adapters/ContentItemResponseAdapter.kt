package app.api.adapters

import api.adapter.input.MessageTypeEnumAdapter
import app.data.adapters.ScalarAdapters
import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ContentTypeEnum
import com.evratia.android.api.GetTherapyContextQuery.Assessment

/**
 * Reads and writes Assessment as a flat JSON object. All five fields are required.
 */
object ContentItemResponseAdapter : Adapter<Assessment> {
    /**
     * fromJson maps the index returned by selectName to a field by its position here, so
     * reordering this list means reordering the when branches too.
     */
    private val RESPONSE_NAMES = listOf("type", "name", "title", "description", "props")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Assessment {
        var type: ContentTypeEnum? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var props: String? = null

        // Any index outside 0..4 ends the loop. A key seen twice keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = MessageTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> props = ScalarAdapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException when its key never appeared in the object.
        return Assessment(
            type = type!!,
            name = name!!,
            title = title!!,
            description = description!!,
            props = props!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Assessment
    ) {
        // Writes only name/value pairs, with no begin or end of object. The caller must open and
        // close the enclosing object.
        writer.name("type")
        MessageTypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("props")
        ScalarAdapters.stringAdapter.toJson(writer, customScalarAdapters, value.props)
    }
}
