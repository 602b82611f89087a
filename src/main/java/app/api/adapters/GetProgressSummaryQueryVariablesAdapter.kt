/*
 * Serializes the two variables of the progress-summary query, therapyName and therapyVersion, as
 * name/value pairs. It works in the writing direction only.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetProgressSummaryQuery

object GetProgressSummaryQueryVariablesAdapter : Adapter<GetProgressSummaryQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressSummaryQuery {
      // Any attempt to parse this type from JSON fails at once with IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressSummaryQuery) {
      writer.name("therapyName")
      // StringAdapter handles non-null strings, so both values are always written as strings.
      StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
      writer.name("therapyVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
  }
