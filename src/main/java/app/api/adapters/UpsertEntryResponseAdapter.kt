/*
 * Reads and writes the Data object of the upsert mutation's response, which holds one required
 * nested object under upsertSteadyMdEntry. The nested value goes to EntryIdentifiersAdapter
 * wrapped in obj(false). The inner object's braces are handled here and its field contents there.
 */
package app.api.adapters

import com.evratia.android.api.UpsertSteadyMdEntryMutation.UpsertSteadyMdEntry
import com.evratia.android.api.UpsertSteadyMdEntryMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpsertEntryResponseAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("upsertSteadyMdEntry")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var upsertSteadyMdEntry: UpsertSteadyMdEntry? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> upsertSteadyMdEntry = EntryIdentifiersAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the response has no upsertSteadyMdEntry key, the !! throws NullPointerException.
        return Data(
            upsertSteadyMdEntry = upsertSteadyMdEntry!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("upsertSteadyMdEntry")
        EntryIdentifiersAdapter.obj(false).toJson(writer, customScalarAdapters, value.upsertSteadyMdEntry)
    }
}
