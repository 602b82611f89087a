/*
 * Handles the getAllTriggers result object, whose triggers field is a JSON array of trigger
 * objects. ElementAdapter parses each one through obj(), and nullable() allows individual array
 * entries to be null.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetAllTriggersQuery

object TriggersResponseAdapter : Adapter<GetAllTriggersQuery.GetAllTriggers> {
    private val RESPONSE_NAMES = listOf("triggers")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTriggersQuery.GetAllTriggers {
        var res: List<GetAllTriggersQuery.Trigger?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = (ElementAdapter.obj().nullable()).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // filterNotNull drops null entries, so [trigger, null, trigger] becomes a list of two. A
        // missing triggers key throws NullPointerException at res!!.
        return GetAllTriggersQuery.GetAllTriggers(res!!.filterNotNull())
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTriggersQuery.GetAllTriggers) {
        // Writes the filtered list, so entries dropped as null on read do not reappear in the
        // output array.
        writer.name("triggers")
        (ElementAdapter.obj().nullable()).list().toJson(writer, customScalarAdapters, value.triggers)
    }

}
