/*
 * Converts GetSettingsInfoQuery's Data to and from JSON by passing its single query field to
 * SettingsInfoQueryAdapter, wrapped as a nested object. This adapter itself writes and reads only
 * the field name.
 */
package app.api.adapters

import com.evratia.android.api.GetSettingsInfoQuery.Data
import com.evratia.android.api.GetSettingsInfoQuery.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetSettingsInfoQueryDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("query")
    /**
     * The single "query" field is required, so a response without it throws NullPointerException
     * at construction. SettingsInfoQueryAdapter reads the nested object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var query: Query? = null

        // The labelled loop ends when selectName returns anything other than 0, and a repeated
        // query key replaces the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) wraps the nested adapter in object begin and end calls, and toJson
                // passes the same flag so both directions handle the nested object the same way.
                0 -> query = SettingsInfoQueryAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Data(
            query = query!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("query")
        SettingsInfoQueryAdapter.obj(false).toJson(writer, customScalarAdapters, value.query)
    }
}
