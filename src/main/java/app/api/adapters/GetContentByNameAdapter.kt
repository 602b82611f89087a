/*
 * Maps the data root of the content-by-name query, whose one field, getContentByName, is optional
 * and is passed to ContentItemAdapter. The item's own name and title are required, but the whole
 * item may be null, so a response with a null or absent item still yields a Data whose field is
 * null.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetContentByNameQuery

object GetContentByNameAdapter: Adapter<GetContentByNameQuery.Data> {
	private val RESPONSE_NAMES = listOf("getContentByName")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentByNameQuery.Data {
		var getContentByName: GetContentByNameQuery.GetContentByName? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// obj() first turns ContentItemAdapter into an object reader; nullable() is
				// applied outside it, so a JSON null is accepted before any opening brace is
				// expected.
				0 -> getContentByName = ContentItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return GetContentByNameQuery.Data(
			getContentByName = getContentByName
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentByNameQuery.Data) {
		writer.name("getContentByName")
		ContentItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getContentByName)
	}

}
