/*
 * Converts a data request entry between JSON and DataRequest. DataRequestTypeEnumAdapter and
 * DataRequestStatusEnumAdapter decode type and status, and dateAdapter turns createdAt into a
 * java.util.Date. fromJson gathers the three fields by name, all of them required, and toJson
 * writes them back in the order type, status, createdAt.
 */
package app.api.adapters

import app.data.adapters.dateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.DataRequestStatusEnum
import app.model2.DataRequestTypeEnum
import api.adapter.input.DataRequestStatusEnumAdapter
import api.adapter.input.DataRequestTypeEnumAdapter
import com.evratia.android.api.DataRequestApi.DataRequest
import java.util.Date

object TypeStatusAdapter : Adapter<DataRequest> {
    /**
     * Each name's position in the list is the case number that stores it in fromJson.
     */
    private val RESPONSE_NAMES = listOf("type", "status", "createdAt")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequest {
        var _type: DataRequestTypeEnum? = null
        var _status: DataRequestStatusEnum? = null
        var _createdAt: Date? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _type = DataRequestTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                1 -> _status = DataRequestStatusEnumAdapter.fromJson(reader, customScalarAdapters)
                2 -> _createdAt = dateAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three fields is missing, its !! throws NullPointerException; createdAt is
        // never given a default such as the current time.
        return DataRequest(
            type = _type!!,
            status = _status!!,
            createdAt = _createdAt!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataRequest) {
        writer.name("type")
        DataRequestTypeEnumAdapter.toJson(writer, customScalarAdapters, value.type )
        writer.name("status")
        DataRequestStatusEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("createdAt")
        dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
}
