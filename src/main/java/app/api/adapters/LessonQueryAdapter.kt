/*
 * Maps the data root of the progress detail query. Its required query field is read and written
 * through ProgressDetailQueryAdapter wrapped in obj().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetProgressDetailQuery

object LessonQueryAdapter: Adapter<GetProgressDetailQuery.Data> {
	/**
	 * With a single entry, 0 is the only index that selectName can return for a known key.
	 */
	private val RESPONSE_NAMES = listOf("query")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressDetailQuery.Data {
		var progressDetailQuery: GetProgressDetailQuery.Query? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> progressDetailQuery = ProgressDetailQueryAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// A response without a query key makes the !! throw NullPointerException.
		return GetProgressDetailQuery.Data(
			query = progressDetailQuery!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressDetailQuery.Data) {
		writer.name("query")
		ProgressDetailQueryAdapter.obj().toJson(writer, customScalarAdapters, value.query)
	}

}
