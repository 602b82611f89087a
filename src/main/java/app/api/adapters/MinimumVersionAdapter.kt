/*
 * Reads and writes the getMinimumVersion result object, whose only field, minimumVersion, is a
 * required string. MinimumVersionQueryAdapter calls it through obj(), which supplies the object's
 * opening and closing around these methods.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetMinimumVersionQuery

object MinimumVersionAdapter : Adapter<GetMinimumVersionQuery.GetMinimumVersion> {
    private val RESPONSE_NAMES = listOf("minimumVersion")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMinimumVersionQuery.GetMinimumVersion {
        var res: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> res = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the loop ends without minimumVersion having been read, res!! throws
        // NullPointerException instead of returning a default. A repeated key keeps the last value
        // read.
        return GetMinimumVersionQuery.GetMinimumVersion(res!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMinimumVersionQuery.GetMinimumVersion) {
        writer.name("minimumVersion")
        // The key "minimumVersion" is written from the property minimumVersion, so renaming one
        // side does not rename the other.
        StringAdapter.toJson(writer, customScalarAdapters, value.minimumVersion)
    }

}
