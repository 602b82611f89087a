/*
 * Writes the variables of the content-by-name query as three string fields, contentName,
 * therapyVersion and therapyName, taken directly from the query object. It cannot read: fromJson
 * throws IllegalStateException on any call.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetContentByNameQuery

object TherapyContentInputAdapter : Adapter<GetContentByNameQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentByNameQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentByNameQuery) {
        // The fields go into an object the caller has already opened, and this method adds no
        // begin or end of its own.
        writer.name("contentName")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
    }
}
