/*
 * Converts a style entry between JSON and Style, where name is a required string and params is an
 * optional value read through stringAdapter. Both methods work inside an object the caller has
 * opened. toJson always writes name before params and writes JSON null when params is unset.
 */
package app.api.adapters

import app.data.adapters.stringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evratia.android.api.GetTherapyContextQuery.Style

/**
 * Maps a Style object. The indexes in fromJson must follow the positions in RESPONSE_NAMES, so
 * "name" is 0 and "params" is 1.
 */
object NamedParamsAdapter: Adapter<Style> {
	private val RESPONSE_NAMES = listOf("name", "params")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Style {
		var name: String? = null
		var params: String? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				// The cast to String? throws ClassCastException if stringAdapter returns a value
				// of another type.
				1 -> params = stringAdapter.nullable().fromJson(reader, customScalarAdapters) as String?
				else -> break
			}
		}
		// A missing or null name makes the !! throw NullPointerException, but params alone may be
		// absent.
		return Style(
			name = name!!,
			params = params
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Style) {
		writer.name("name")
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("params")
		stringAdapter.nullable().toJson(writer, customScalarAdapters, value.params)
	}

}
