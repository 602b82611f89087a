/*
 * Maps the top-level data of the create-data-request operation, whose only field,
 * createDataRequest, is required. That field is handed to DataRequestPayloadAdapter wrapped by
 * obj(), which opens and closes the nested object around the inner adapter. Like the other
 * adapters here, it reads and writes only fields inside an object its caller has opened.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.DataRequestApi

object CreateDataRequestAdapter: Adapter<DataRequestApi.CreateDataRequestData> {
	private val RESPONSE_NAMES = listOf("createDataRequest")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequestApi.CreateDataRequestData {
		var createDataRequest: DataRequestApi.CreateDataRequestPayload? = null
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> createDataRequest = DataRequestPayloadAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// createDataRequest has no nullable() wrapper and is unwrapped with !!, so a response
		// without that key throws NullPointerException.
		return DataRequestApi.CreateDataRequestData(
			createDataRequest = createDataRequest!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataRequestApi.CreateDataRequestData) {
		writer.name("createDataRequest")
		DataRequestPayloadAdapter.obj().toJson(writer, customScalarAdapters, value.createDataRequest)
	}
}
