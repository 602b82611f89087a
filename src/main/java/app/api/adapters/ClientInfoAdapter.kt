package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.StatusEnumAdapter2
import com.evratia.android.api.GetMinimumVersionQuery

/**
 * Serializes platform through StatusEnumAdapter2, then clientId. Reading always throws
 * IllegalStateException.
 */
object ClientInfoAdapter : Adapter<GetMinimumVersionQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMinimumVersionQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMinimumVersionQuery) {
        writer.name("platform")
        StatusEnumAdapter2.toJson(writer, customScalarAdapters, value.platform)
        writer.name("clientId")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    }

}
