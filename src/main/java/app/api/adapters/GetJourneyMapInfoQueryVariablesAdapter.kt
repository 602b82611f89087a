/*
 * Writes the therapyName and therapyVersion values of a GetJourneyMapInfoQuery as two named
 * strings, the same layout TherapyNameInputAdapter writes for GetToolkitDataQuery. Reading throws
 * IllegalStateException, so this adapter only serialises.
 */
package app.api.adapters

import com.evratia.android.api.GetJourneyMapInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetJourneyMapInfoQueryVariablesAdapter : Adapter<GetJourneyMapInfoQuery> {

    // Input types are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJourneyMapInfoQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * There is no beginObject or endObject here, so the caller must already have opened the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery) {
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)

        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
