/*
 * Writes the single input field of a GetActivityRecordsQuery and hands its contents to
 * TherapyInputAdapter. Reading throws IllegalStateException, so it works only in the writing
 * direction.
 */
package app.api.adapters

import api.adapter.input.TherapyInputAdapter
import com.evratia.android.api.GetActivityRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MutationInputAdapter : Adapter<GetActivityRecordsQuery> {

    // Input types are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetActivityRecordsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetActivityRecordsQuery) {
        writer.name("input")
        // obj(false) wraps TherapyInputAdapter, so the nested input value gets its own object
        // braces around whatever that adapter writes.
        TherapyInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
