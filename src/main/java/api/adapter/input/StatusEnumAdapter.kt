/*
 * Maps ActivityRecordStatus to its raw string and back. toJson writes value.rawValue, and fromJson
 * reads one string and resolves it through ActivityRecordStatus.fromRawValue.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ActivityRecordStatus

object StatusEnumAdapter : Adapter<ActivityRecordStatus> {
    /**
     * Because of the !!, a null from nextString() throws NullPointerException;
     * TherapyEventInputAdapter writes status with this adapter unwrapped, so there it must be
     * non-null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityRecordStatus = ActivityRecordStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityRecordStatus
    ) {
        writer.value(value.rawValue)
    }
}
