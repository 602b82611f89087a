/*
 * Decodes and encodes the top-level data of the therapy context query, which is a single required
 * getTherapyContext field. The nested object is delegated to TherapyContextDataAdapter wrapped by
 * obj(false), which opens and closes the inner JSON object around that delegate in both
 * directions.
 */
package app.api.adapters

import com.evratia.android.api.GetTherapyContextQuery.Data
import com.evratia.android.api.GetTherapyContextQuery.GetTherapyContext
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TherapyContextAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("getTherapyContext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var getTherapyContext: GetTherapyContext? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop ends on any selectName result other than 0.
                0 -> getTherapyContext = TherapyContextDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without getTherapyContext throws NullPointerException here rather than
        // returning empty data.
        return Data(
            getTherapyContext = getTherapyContext!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("getTherapyContext")
        TherapyContextDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.getTherapyContext)
    }
}
