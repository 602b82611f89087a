/*
 * Serializes the top level of GetSettingsInfoQuery's data. Its only field, getSettingsInfo, is
 * passed as a nested object to PrescriptionAdapter in both directions. fromJson reads keys until
 * selectName stops matching, and toJson writes just that one name and leaves the enclosing object
 * to its caller.
 */
package app.api.adapters

import com.evratia.android.api.GetSettingsInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The "query" level of GetSettingsInfoQuery: one required getSettingsInfo, read by PrescriptionAdapter.
 */
object SettingsInfoQueryAdapter : Adapter<GetSettingsInfoQuery.Query> {
    private val RESPONSE_NAMES = listOf("getSettingsInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSettingsInfoQuery.Query {
        var getSettingsInfo: GetSettingsInfoQuery.GetSettingsInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getSettingsInfo = PrescriptionAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Data without a getSettingsInfo key leaves the local null, and the !! then throws a
        // NullPointerException.
        return GetSettingsInfoQuery.Query(getSettingsInfo = getSettingsInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSettingsInfoQuery.Query) {
        writer.name("getSettingsInfo")
        PrescriptionAdapter.obj(false).toJson(writer, customScalarAdapters, value.getSettingsInfo)
    }
}
