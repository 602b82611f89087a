/*
 * Converts one resource of the therapy context response between JSON and
 * GetTherapyContextQuery.Resource. It reads name, type, title and props in any key order and
 * writes them back in list order. Unlike ComponentAdapter in the same response, every field here
 * is required and none is wrapped in nullable().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.ContentTypeEnum
import api.adapter.input.MessageTypeEnumAdapter
import com.evratia.android.api.GetTherapyContextQuery

object TitledComponentAdapter : Adapter<GetTherapyContextQuery.Resource> {
    private val RESPONSE_NAMES = listOf("name", "type", "title", "props")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyContextQuery.Resource {
        var res: String? = null
        var res0: ContentTypeEnum? = null
        var res1: String? = null
        var res2: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = StringAdapter.fromJson(reader, customScalarAdapters)
                // type is parsed by MessageTypeEnumAdapter into a ContentTypeEnum. props goes
                // through the stringAdapter from app.data.adapters rather than the library
                // StringAdapter.
                1 -> res0 = MessageTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                2 -> res1 = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> res2 = stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, an object with name, type and title but no props reaches this line with
        // res2 null and throws NullPointerException.
        return GetTherapyContextQuery.Resource(res!!, res0!!, res1!!, res2!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyContextQuery.Resource) {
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
