/*
 * Serialises the therapyName and therapyVersion values of a GetToolkitDataQuery as two named
 * strings. Reading throws IllegalStateException, so this adapter works only when writing.
 */
package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TherapyNameInputAdapter : Adapter<GetToolkitDataQuery> {

    // Input types are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetToolkitDataQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetToolkitDataQuery) {
        // Both values go through the plain StringAdapter, so neither can be null. therapyName is
        // always written first.
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)

        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
