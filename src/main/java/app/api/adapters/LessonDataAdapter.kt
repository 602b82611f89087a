/*
 * Maps a progress detail object made of an optional sessionInfo, read by ProgramStepAdapter, and a
 * required array of lesson items, each read by LessonAdapter. Both nested adapters run inside
 * objects opened by obj(), and this adapter in turn expects its caller to have opened the progress
 * detail object itself.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetProgressDetailQuery

object LessonDataAdapter: Adapter<GetProgressDetailQuery.GetProgressDetail> {
	private val RESPONSE_NAMES = listOf("sessionInfo", "lessonItems")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressDetailQuery.GetProgressDetail {
		var sessionInfo: GetProgressDetailQuery.SessionInfo? = null
		var lessonItems: List<GetProgressDetailQuery.LessonItem>? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> sessionInfo = ProgramStepAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				// list() reads a JSON array and applies the object adapter to each element; for
				// example, [{...},{...}] gives a two-element list. Neither the array nor its
				// elements are wrapped in nullable().
				1 -> lessonItems = LessonAdapter.obj().list().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// lessonItems is required, so a missing key makes the !! throw NullPointerException. An
		// empty array is valid and gives an empty list.
		return GetProgressDetailQuery.GetProgressDetail(
			sessionInfo = sessionInfo,
			lessonItems = lessonItems!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressDetailQuery.GetProgressDetail) {
		writer.name("sessionInfo")
		ProgramStepAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sessionInfo)
		writer.name("lessonItems")
		LessonAdapter.obj().list().toJson(writer, customScalarAdapters, value.lessonItems)
	}
}
