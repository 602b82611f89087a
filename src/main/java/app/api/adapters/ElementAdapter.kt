/*
 * Converts one trigger of the GetAllTriggersQuery response between JSON and
 * GetAllTriggersQuery.Trigger, and TriggersResponseAdapter uses it for each list element. All five
 * fields are required. fromJson collects them in whatever order the keys arrive and builds the
 * Trigger only after the loop ends, while toJson writes them in the order of RESPONSE_NAMES.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.TriggerType
import api.adapter.input.PropertyEnumAdapter
import com.evratia.android.api.GetAllTriggersQuery

object ElementAdapter : Adapter<GetAllTriggersQuery.Trigger> {
    private val RESPONSE_NAMES = listOf("uid", "name", "type", "subType", "props")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTriggersQuery.Trigger {
        var res: String? = null
        var res0: String? = null
        var res1: TriggerType? = null
        var res2: String? = null
        var res3: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> res0 = StringAdapter.fromJson(reader, customScalarAdapters)
                // type goes through PropertyEnumAdapter and lands as a TriggerType. props goes
                // through the stringAdapter from app.data.adapters, not the library StringAdapter
                // used for the other strings.
                2 -> res1 = PropertyEnumAdapter.fromJson(reader, customScalarAdapters)
                3 -> res2 = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> res3 = stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the five keys is missing, the matching !! throws NullPointerException, so one
        // incomplete trigger fails the whole triggers list being read.
        return GetAllTriggersQuery.Trigger(res!!, res0!!, res1!!, res2!!, res3!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTriggersQuery.Trigger) {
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
