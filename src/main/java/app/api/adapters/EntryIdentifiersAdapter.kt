/*
 * Reads and writes the UpsertSteadyMdEntry result, which holds two required strings, uuid and
 * analyticsId. UpsertEntryResponseAdapter uses it, wrapped in obj(false), for its nested
 * upsertSteadyMdEntry object. This adapter therefore handles only the fields inside the braces.
 */
package app.api.adapters

import com.evratia.android.api.UpsertSteadyMdEntryMutation.UpsertSteadyMdEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EntryIdentifiersAdapter : Adapter<UpsertSteadyMdEntry> {
    private val RESPONSE_NAMES = listOf("uuid", "analyticsId")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertSteadyMdEntry {
        var uuid: String? = null
        var analyticsId: String? = null

        // Either field may come first. If one is missing, the !! below throws
        // NullPointerException.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> analyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpsertSteadyMdEntry(
            uuid = uuid!!,
            analyticsId = analyticsId!!
        )
    }

    /**
     * Writes uuid before analyticsId, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertSteadyMdEntry) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("analyticsId")
        StringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
    }
}
