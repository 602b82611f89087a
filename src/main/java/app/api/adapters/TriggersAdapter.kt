/*
 * Parses and writes the top-level data of the all-triggers query, which holds one required
 * getAllTriggers object. The nested object is handed to TriggersResponseAdapter through
 * obj(false), which opens and closes it around the delegate in both directions.
 */
package app.api.adapters

import com.evratia.android.api.GetAllTriggersQuery.GetAllTriggers
import com.evratia.android.api.GetAllTriggersQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TriggersAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("getAllTriggers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // The value read under the getAllTriggers key goes into the getAllTriggers property, and
        // writing uses the getAllTriggers key again.
        var allTriggers2: GetAllTriggers? = null

        // The loop ends on the first selectName result other than 0. If getAllTriggers never
        // appeared, the !! below throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allTriggers2 = TriggersResponseAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            getAllTriggers = allTriggers2!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("getAllTriggers")
        TriggersResponseAdapter.obj(false).toJson(writer, customScalarAdapters, value.getAllTriggers)
    }
}
