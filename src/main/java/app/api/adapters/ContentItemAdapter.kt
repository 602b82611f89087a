/*
 * Reads and writes the item returned by the content-by-name query. name and title are required and
 * the other four fields are optional. fromJson runs inside an object the caller has opened and
 * fills locals in whatever order the keys arrive. It builds the result only after the object has
 * no more keys. toJson emits the six keys in RESPONSE_NAMES order and writes JSON null for unset
 * optional values.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import app.data.adapters.stringAdapter
import com.evratia.android.api.GetContentByNameQuery

object ContentItemAdapter: Adapter<GetContentByNameQuery.GetContentByName> {
	private val RESPONSE_NAMES = listOf("type", "prerequisites", "name", "title", "description", "props")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentByNameQuery.GetContentByName {
		var type: String? = null
		var prerequisites: List<String?>? = null
		var name: String? = null
		var title: String? = null
		var description: String? = null
		var props: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				// prerequisites is a nullable array whose elements may also be null; for example,
				// ["a", null] reads as listOf("a", null) and a JSON null gives a null list.
				1 -> prerequisites = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
				2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
				4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				// The cast to String? throws ClassCastException if stringAdapter yields a value of
				// another type.
				5 -> props = stringAdapter.nullable().fromJson(reader, customScalarAdapters) as String?
				else -> break
			}
		}
		// name and title use !!, so a response that lacks either one, or has null for it, throws
		// NullPointerException here after the whole object has been consumed.
		return GetContentByNameQuery.GetContentByName(
			type = type,
			prerequisites = prerequisites,
			name = name!!,
			title = title!!,
			description = description,
			props = props
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentByNameQuery.GetContentByName) {
		writer.name("type")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
		writer.name("prerequisites")
		NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.prerequisites)
		writer.name("name")
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		writer.name("description")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
		writer.name("props")
		stringAdapter.nullable().toJson(writer, customScalarAdapters, value.props)
	}

}
