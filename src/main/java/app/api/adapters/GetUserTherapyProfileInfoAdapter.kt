/*
 * Maps the query object that carries the required getUserTherapyProfileInfo field and passes its
 * contents to TherapyProfileInfoAdapter through obj(). TherapyProfileQueryAdapter calls this
 * adapter for its own query field, so reading runs from Data to Query to the profile info.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetUserTherapyProfileInfoQuery

object GetUserTherapyProfileInfoAdapter: Adapter<GetUserTherapyProfileInfoQuery.Query> {
	private val RESPONSE_NAMES = listOf("getUserTherapyProfileInfo")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTherapyProfileInfoQuery.Query {
		var getUserTherapyProfileInfo: GetUserTherapyProfileInfoQuery.GetUserTherapyProfileInfo? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> getUserTherapyProfileInfo = TherapyProfileInfoAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// A missing getUserTherapyProfileInfo key leaves the local null, and the !! then throws
		// NullPointerException.
		return GetUserTherapyProfileInfoQuery.Query(
			getUserTherapyProfileInfo = getUserTherapyProfileInfo!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTherapyProfileInfoQuery.Query) {
		writer.name("getUserTherapyProfileInfo")
		TherapyProfileInfoAdapter.obj().toJson(writer, customScalarAdapters, value.getUserTherapyProfileInfo)
	}
}
