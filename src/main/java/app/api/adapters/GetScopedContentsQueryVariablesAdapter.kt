/*
 * Serializes the therapyName, therapyVersion and anchorContentName variables of
 * GetScopedContentsQuery into a JSON object that the caller has already opened. The adapter keeps
 * no state.
 */
package app.api.adapters

import com.evratia.android.api.GetScopedContentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetScopedContentsQueryVariablesAdapter : Adapter<GetScopedContentsQuery> {
    /**
     * This type is for variables only: reading always throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetScopedContentsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes therapyName, therapyVersion and anchorContentName, in that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetScopedContentsQuery) {
        // The keys are literal strings, so they do not follow the Kotlin property names they are
        // paired with.
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
        writer.name("anchorContentName")
        // All three values go through the non-null StringAdapter, so none of them is ever written
        // as JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, value.anchorContentName)
    }
}
