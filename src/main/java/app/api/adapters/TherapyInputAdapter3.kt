package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.evratia.android.api.GetProgressSummaryQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the therapyName and therapyVersion variables of GetProgressSummaryQuery. It can only
 * write.
 */
object TherapyInputAdapter3 : Adapter<GetProgressSummaryQuery> {
    /**
     * Variables are never parsed back from a response, so reading always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressSummaryQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressSummaryQuery) {
      writer.name("therapyName")
      Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
      writer.name("therapyVersion")
      Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
  }
