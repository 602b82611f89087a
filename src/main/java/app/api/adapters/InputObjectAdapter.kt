/*
 * Serializes an InputObject as a single input key, whose value is an account update object written
 * by AccountUpdateInputAdapter.
 */
package app.api.adapters

import api.adapter.input.AccountUpdateInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.InputObject

// Write-only: the operation's variables are serialized but never read back
object InputObjectAdapter: Adapter<InputObject> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputObject {
		// Reading always fails with IllegalStateException.
		throw IllegalStateException("Input type used in output position")
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputObject) {
		writer.name("input")
		// obj() writes the braces around the fields that AccountUpdateInputAdapter emits, so that
		// adapter writes only name/value pairs.
		AccountUpdateInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
	}

}
