/*
 * Writes the two required variables of the therapy context query, therapyName and therapyVersion,
 * as name/value pairs into an object that the caller has already opened.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetTherapyContextQuery

// Write-only: the query's variables are serialized but never read back
object GetTherapyContextQueryVariablesAdapter : Adapter<GetTherapyContextQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyContextQuery {
        // Any attempt to read this type from JSON fails immediately with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyContextQuery) {
        writer.name("therapyName")
        // Both values go through the non-null StringAdapter, so a null cannot be written for
        // either variable.
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
