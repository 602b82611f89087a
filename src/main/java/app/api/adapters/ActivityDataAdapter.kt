/*
 * Converts one GetDashboardInfoQuery.Component between JSON and Kotlin. fromJson stores each of
 * the five keys in a null-initialised local as the reader reaches it, in any order, then builds
 * the Component. toJson writes the same keys in list order with the matching per-field adapters.
 * Neither method opens or closes the JSON object, so callers wrap this adapter with obj.
 */
package app.api.adapters

import api.adapter.input.PropertyEnumAdapter
import app.data.adapters.stringAdapter
import app.model2.TriggerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetDashboardInfoQuery

object ActivityDataAdapter: Adapter<GetDashboardInfoQuery.Component> {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches below
     * map 0 to uid through 4 to props.
     */
    private val RESPONSE_NAMES = listOf("uid", "name", "type", "subType", "props")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDashboardInfoQuery.Component {
        var _uid: String? = null
        var _name: String? = null
        var _type: TriggerType? = null
        var _subType: String? = null
        var _props: String? = null
        // Each matched key overwrites its local, so if a key appears twice the last value wins.
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _uid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _type = PropertyEnumAdapter.fromJson(reader, customScalarAdapters)
                3 -> _subType = StringAdapter.fromJson(reader, customScalarAdapters)
                // props goes through the custom stringAdapter, not StringAdapter.
                // toJson must keep using the same adapter.
                4 -> _props = stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required: a key absent from the JSON leaves its local null and the !!
        // throws a NullPointerException, e.g. an object with only uid and name fails at type.
        return GetDashboardInfoQuery.Component(
            uid = _uid!!,
            name = _name!!,
            type = _type!!,
            subType = _subType!!,
            props = _props!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetDashboardInfoQuery.Component
    ) {
        writer.name("uid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uid)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("type")
        PropertyEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("subType")
        StringAdapter.toJson(writer, customScalarAdapters, value.subType)
        writer.name("props")
        stringAdapter.toJson(writer, customScalarAdapters, value.props)
    }

}
