/*
 * Reads and writes the Data of UpsertActivityRecordMutation, which holds only the
 * upsertActivityRecord field. The outer adapter matches that single key and hands the nested
 * object to UpsertActivityRecordAdapter wrapped by obj(false). That wrapper opens and closes the
 * inner JSON object around the call, so every field inside is handled there.
 */
package app.api.adapters

import com.evratia.android.api.UpsertActivityRecordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UpsertActivityRecordMutationAdapter : Adapter<UpsertActivityRecordMutation.Data> {
    /**
     * selectName returns 0 for upsertActivityRecord and -1 once no listed key remains, which ends
     * the loop in fromJson.
     */
    private val RESPONSE_NAMES = listOf("upsertActivityRecord")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpsertActivityRecordMutation.Data {
        var upsertActivityRecord: UpsertActivityRecordMutation.UpsertActivityRecord? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> upsertActivityRecord = UpsertActivityRecordAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when upsertActivityRecord is missing or null. Reading and
        // writing both use UpsertActivityRecordAdapter, so they must change together.
        return UpsertActivityRecordMutation.Data(
            upsertActivityRecord = upsertActivityRecord!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpsertActivityRecordMutation.Data
    ) {
        writer.name("upsertActivityRecord")
        UpsertActivityRecordAdapter.obj(false).toJson(writer, customScalarAdapters, value.upsertActivityRecord)
    }
}
