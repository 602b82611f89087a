/*
 * Maps the top-level data of the progress-detail query. Its only field, getProgressDetail, is
 * delegated to LessonDataAdapter, wrapped by obj(false) so that it reads and writes its own nested
 * JSON object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetProgressDetailQuery.Query
import com.evratia.android.api.GetProgressDetailQuery.GetProgressDetail

object ProgressDetailQueryAdapter : Adapter<Query> {
    private val RESPONSE_NAMES = listOf("getProgressDetail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Query {
        var _getProgressDetail: GetProgressDetail? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getProgressDetail = LessonDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without getProgressDetail throws NullPointerException at the !!, since the
        // field starts null and only case 0 sets it.
        return Query(
            getProgressDetail = _getProgressDetail!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Query) {
        writer.name("getProgressDetail")
        LessonDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.getProgressDetail)
    }
}
