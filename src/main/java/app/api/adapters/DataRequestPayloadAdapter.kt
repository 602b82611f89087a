/*
 * Maps the payload object that holds an optional dataRequest and passes that nested object to
 * TypeStatusAdapter. CreateDataRequestAdapter calls this adapter through obj(), so fromJson starts
 * with the payload object already open and toJson writes only its single key.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.DataRequestApi

object DataRequestPayloadAdapter: Adapter<DataRequestApi.CreateDataRequestPayload> {
	private val RESPONSE_NAMES = listOf("dataRequest")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequestApi.CreateDataRequestPayload {
		var dataRequest: DataRequestApi.DataRequest? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// nullable() returns null for a JSON null without ever reaching TypeStatusAdapter,
				// and obj() supplies the braces of the nested object when a value is present.
				0 -> dataRequest = TypeStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return DataRequestApi.CreateDataRequestPayload(
			dataRequest = dataRequest
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataRequestApi.CreateDataRequestPayload) {
		writer.name("dataRequest")
		TypeStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dataRequest)
	}
}
