/*
 * Serializes the therapyName and therapyVersion variables of the user therapy profile query as two
 * string fields; it is write-only and throws IllegalStateException if asked to read.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetUserTherapyProfileInfoQuery

object TherapyInputAdapter : Adapter<GetUserTherapyProfileInfoQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTherapyProfileInfoQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTherapyProfileInfoQuery) {
        // Both values go through the non-nullable StringAdapter, and no enclosing object is opened
        // here, so the caller must supply it.
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
