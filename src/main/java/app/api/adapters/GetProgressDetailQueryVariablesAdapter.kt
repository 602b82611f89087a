/*
 * Serializes the three string variables of GetProgressDetailQuery under fixed names. It keeps no
 * state, and the caller opens and closes the enclosing JSON object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetProgressDetailQuery

/**
 * Write-only adapter. It serializes the query's therapyName, therapyVersion and session as
 * non-null strings.
 */
object GetProgressDetailQueryVariablesAdapter: Adapter<GetProgressDetailQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressDetailQuery {
        // Reading is unsupported: every fromJson call throws.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes therapyName, then therapyVersion, then session. Each key is a literal string, so
     * renaming a Kotlin property does not change what is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressDetailQuery) {
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
        writer.name("session")
        StringAdapter.toJson(writer, customScalarAdapters, value.session)
    }

}
