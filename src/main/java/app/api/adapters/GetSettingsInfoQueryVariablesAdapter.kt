/*
 * Writes the therapy name and version variables as non-null strings, each under a literal key,
 * into a JSON object that the caller opens. It keeps no state.
 */
package app.api.adapters

import com.evratia.android.api.GetSettingsInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables of GetSettingsInfoQuery: therapyName and therapyVersion. Reading always throws.
 */
object GetSettingsInfoQueryVariablesAdapter : Adapter<GetSettingsInfoQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSettingsInfoQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * The write order is fixed: therapyName first, then therapyVersion.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSettingsInfoQuery) {
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
