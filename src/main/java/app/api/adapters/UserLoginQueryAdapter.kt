/*
 * Converts the data of GetUserLoginV2Query, a single getUserLogin_V2 field whose nested object
 * LoginResponseAdapter reads and writes through obj(false). fromJson reads keys until selectName
 * stops matching, and toJson emits that one name without opening an object itself.
 */
package app.api.adapters

import com.evratia.android.api.GetUserLoginV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response data of GetUserLoginV2Query: one required getUserLogin_V2, read by LoginResponseAdapter.
 */
object UserLoginQueryAdapter : Adapter<GetUserLoginV2Query.GetUserLoginV2Data> {
    private val RESPONSE_NAMES = listOf("getUserLogin_V2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserLoginV2Query.GetUserLoginV2Data {
        var getUserLogin_V2: GetUserLoginV2Query.GetUserLoginV2Payload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getUserLogin_V2 = LoginResponseAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing getUserLogin_V2 key leaves the local null, so the !! throws a
        // NullPointerException rather than returning empty data.
        return GetUserLoginV2Query.GetUserLoginV2Data(getUserLogin_V2!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserLoginV2Query.GetUserLoginV2Data) {
        writer.name("getUserLogin_V2")
        LoginResponseAdapter.obj(false).toJson(writer, customScalarAdapters, value.getUserLogin_V2)
    }
}
