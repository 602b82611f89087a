/*
 * Handles the data root of GetMinimumVersionQuery. The getMinimumVersion field is required, and
 * MinimumVersionAdapter parses its object through obj(), which opens and closes that inner object
 * around the nested read and write.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetMinimumVersionQuery

object MinimumVersionQueryAdapter : Adapter<GetMinimumVersionQuery.Data> {
    private val RESPONSE_NAMES = listOf("getMinimumVersion")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMinimumVersionQuery.Data {
        var res: GetMinimumVersionQuery.GetMinimumVersion? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = MinimumVersionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response whose loop ends before getMinimumVersion was read fails here with
        // NullPointerException, so callers never receive a Data without a version object.
        return GetMinimumVersionQuery.Data(res!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMinimumVersionQuery.Data) {
        writer.name("getMinimumVersion")
        MinimumVersionAdapter.obj().toJson(writer, customScalarAdapters, value.getMinimumVersion)
    }

}
