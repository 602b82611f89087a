/*
 * Reads and writes AuthExtensionErrorInfo as a JSON object with the keys rxType, targetClientId
 * and newUser. fromJson collects each key into a nullable local, skips unknown keys, and builds
 * the object only once the whole object is read. A JSON null on any known key throws
 * unexpectedNull at once. An absent key throws missingProperty at the end. toJson writes the three
 * keys in fixed order and rejects a null value.
 */
package com.evratia.android.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthExtensionErrorInfoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<AuthExtensionErrorInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("rxType",
			"targetClientId",
			"newUser")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "rxType")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "newUser")

	override fun fromJson(reader: JsonReader): AuthExtensionErrorInfo {
		var rxType: String? = null
		var targetClientId: String? = null
		var newUser: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the key's index in options (0, 1 or 2) or -1 for any other name.
			// If a key appears twice, the later value wins.
			when (reader.selectName(options)) {
				0 -> rxType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxType",
						"rxType", reader)

				1 -> targetClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetClientId",
						"targetClientId", reader)

				2 -> newUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newUser",
						"newUser", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"rxType":"a","newUser":true} fails here on targetClientId after endObject.
		return AuthExtensionErrorInfo(
				rxType = rxType ?: throw Util.missingProperty("rxType", "rxType", reader),
				targetClientId = targetClientId ?: throw Util.missingProperty("targetClientId", "targetClientId", reader),
				newUser = newUser ?: throw Util.missingProperty("newUser", "newUser", reader)
			)
	}

	override fun toJson(writer: JsonWriter, value: AuthExtensionErrorInfo?) {
		if (value == null) {
			// Callers that need nullable output must wrap this adapter with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("rxType")
		stringAdapter.toJson(writer, value.rxType)
		writer.name("targetClientId")
		stringAdapter.toJson(writer, value.targetClientId)
		writer.name("newUser")
		booleanAdapter.toJson(writer, value.newUser)
		writer.endObject()
	}

	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("AuthExtensionErrorInfo").append(')')
	}
}
