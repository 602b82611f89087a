/*
 * Turns a GetMinimumVersionQuery value into the JSON fields sent with the request and is never
 * used to read a response. It emits only name/value pairs, so whoever calls it must already have
 * opened the enclosing object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.MobilePlatformAdapter
import com.evratia.android.api.GetMinimumVersionQuery

/**
 * Serializes platform through MobilePlatformAdapter, then clientId. Reading always throws
 * IllegalStateException.
 */
object ClientInfoAdapter : Adapter<GetMinimumVersionQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMinimumVersionQuery = throw IllegalStateException("Input type used in output position")

    /**
     * Writes exactly two fields in a fixed order, platform and then clientId. The enclosing object
     * is not opened or closed here, so this must run inside an object the caller has begun, for
     * example through obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMinimumVersionQuery) {
        writer.name("platform")
        MobilePlatformAdapter.toJson(writer, customScalarAdapters, value.platform)
        writer.name("clientId")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    }

}
