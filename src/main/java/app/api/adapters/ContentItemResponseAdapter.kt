/*
 * Reads and writes the Assessment result object of GetTherapyContextQuery. fromJson walks the
 * names of the current object, collects the five fields into local variables, and builds an
 * Assessment only once the loop ends. toJson writes the same five keys in a fixed order. type goes
 * through MessageTypeEnumAdapter and props through the app's stringAdapter. Neither method opens
 * or closes the JSON object, so the caller must already be inside it.
 */
package app.api.adapters

import api.adapter.input.MessageTypeEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.ContentTypeEnum
import com.evratia.android.api.GetTherapyContextQuery.Assessment

object ContentItemResponseAdapter : Adapter<Assessment> {
    /**
     * selectName returns a position in this list, and the when branches below rely on that order.
     * For example, "title" gives 2 and is stored in title, so reordering the list without the
     * branches would route values into the wrong fields.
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

        // Each matched name reads its value into a local variable; any result outside 0..4 ends
        // the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = MessageTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> props = stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required: if any of the five keys never appeared, its variable is still
        // null and the !! throws NullPointerException.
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
        // Keys are written in RESPONSE_NAMES order, and none is skipped, because every Assessment
        // field is non-null.
        writer.name("type")
        MessageTypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("props")
        stringAdapter.toJson(writer, customScalarAdapters, value.props)
    }
}
