/*
 * Converts an activity's JSON object to GetTherapyDayInfoQuery.ActivityInfo and back, and all
 * three string fields are optional. fromJson expects the reader to already be inside the object.
 * toJson writes only the name/value pairs, so the enclosing braces must come from the caller, for
 * example through an obj() wrapper.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetTherapyDayInfoQuery

object ActivityAdapter: Adapter<GetTherapyDayInfoQuery.ActivityInfo> {
	private val RESPONSE_NAMES = listOf("activityType", "subType", "title")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoQuery.ActivityInfo {
		var activityType: String? = null
		var subType: String? = null
		var title: String? = null
		while (true) {
			// selectName returns the position of the next key in RESPONSE_NAMES, so each branch
			// number must match that key's place in the list. Any other result ends the loop. A
			// key absent from the JSON leaves its local null, which ActivityInfo accepts for every
			// field.
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> activityType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> subType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return GetTherapyDayInfoQuery.ActivityInfo(
			activityType = activityType,
			subType = subType,
			title = title
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoQuery.ActivityInfo) {
		writer.name("activityType")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.activityType)
		writer.name("subType")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.subType)
		writer.name("title")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
	}

}
