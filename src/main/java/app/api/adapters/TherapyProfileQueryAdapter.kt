/*
 * Maps the data root of the therapy profile query. It unwraps the required query object through
 * GetUserTherapyProfileInfoAdapter, which in turn reaches TherapyProfileInfoAdapter for the
 * profile fields.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetUserTherapyProfileInfoQuery

object TherapyProfileQueryAdapter : Adapter<GetUserTherapyProfileInfoQuery.Data> {
	private val RESPONSE_NAMES = listOf("query")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTherapyProfileInfoQuery.Data {
		var query: GetUserTherapyProfileInfoQuery.Query? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> query = GetUserTherapyProfileInfoAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// A response without a query key makes the !! throw NullPointerException after the loop
		// ends.
		return GetUserTherapyProfileInfoQuery.Data(
			query = query!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTherapyProfileInfoQuery.Data) {
		writer.name("query")
		GetUserTherapyProfileInfoAdapter.obj().toJson(writer, customScalarAdapters, value.query)
	}
}
