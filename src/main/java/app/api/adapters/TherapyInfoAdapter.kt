/*
 * Writes the two variables of GetAllActivitiesQuery, therapyName and therapyVersion, as non-null
 * strings. It cannot read: fromJson throws IllegalStateException on every call.
 */
package app.api.adapters

import com.evratia.android.api.GetAllActivitiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TherapyInfoAdapter : Adapter<GetAllActivitiesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllActivitiesQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllActivitiesQuery) {
        writer.name("therapyName")
        // Both values go through StringAdapter, so they are emitted unconditionally and in this
        // order.
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
