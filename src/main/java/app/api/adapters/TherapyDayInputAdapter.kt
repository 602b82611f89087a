/*
 * Writes the variables of GetTherapyDayInfoQuery: therapyName and therapyVersion always, and
 * dayIndex only when a value was supplied. Reading is not supported. Only name and value pairs are
 * emitted, so the writer must already be inside a JSON object.
 */
package app.api.adapters

import com.evratia.android.api.GetTherapyDayInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TherapyDayInputAdapter: Adapter <GetTherapyDayInfoQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoQuery {
        // Variables are never parsed, so this always throws IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoQuery) {
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)

        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)

        // dayIndex is written only when it is an Optional.Present. Otherwise the key is left out entirely
        // rather than written as null.
        if (value.dayIndex is Optional.Present) {
            writer.name("dayIndex")
            // present() unwraps the Optional.Present so NullableIntAdapter writes the inner Int?.
            // A value explicitly given as null is still sent, as JSON null.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.dayIndex)

        }
    }
}
