/*
 * Maps a layout resource node between JSON and Resource, with four required fields. type passes
 * through MessageTypeEnumAdapter to become a ContentTypeEnum, and props goes through the shared
 * stringAdapter. Each field uses the same adapter for reading and writing. The caller opens and
 * closes the enclosing object.
 */
package app.api.adapters

import com.evratia.android.api.GetLayoutContextQuery.Resource
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import api.adapter.input.MessageTypeEnumAdapter
import app.model2.ContentTypeEnum

object ContentNodeAdapter : Adapter<Resource> {

    /**
     * The order here fixes the selector indices 0 to 3 that the when branches in fromJson match
     * on.
     */
    private val RESPONSE_NAMES = listOf("name", "type", "title", "props")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Resource {
        var name: String? = null
        var type: ContentTypeEnum? = null
        var title: String? = null
        var props: String? = null

        // Keys may arrive in any order, and the loop exits as soon as selectName returns something
        // other than 0 to 3.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = MessageTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // props is read through stringAdapter, not the adapter used for
                // name and title.
                3 -> props = stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required. A missing key leaves its variable null, and the !! then
        // throws NullPointerException, so a partial node fails instead of being built.
        return Resource(
            name = name!!,
            type = type!!,
            title = title!!,
            props = props!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Resource) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("type")
        MessageTypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("props")
        stringAdapter.toJson(writer, customScalarAdapters, value.props)
    }
}
