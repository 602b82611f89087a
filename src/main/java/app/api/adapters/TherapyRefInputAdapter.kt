/*
 * Writes the therapyName and therapyVersion variables of GetDashboardInfoQuery as two string
 * entries of the enclosing JSON object; parsing them is not supported.
 */
package app.api.adapters

import com.evratia.android.api.GetDashboardInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TherapyRefInputAdapter: Adapter<GetDashboardInfoQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDashboardInfoQuery {
        // Variables only go out with the request, so any call here throws IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDashboardInfoQuery) {
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
