package app.api.adapters

import app.data.adapters.dateAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import app.model2.DataRequestStatusEnum
import app.model2.DataRequestTypeEnum
import api.adapter.input.CodeEnumAdapter
import api.adapter.input.KindEnumAdapter
import com.evratia.android.api.DataRequestApi.DataRequest
import x5.f_2
import x5.g_2
import java.util.Date

/**
 * Maps a DataRequest. type, status and createdAt are all required, so any absent one throws
 * NullPointerException at construction.
 */
object TypeStatusAdapter : b_2<DataRequest> {
    private val RESPONSE_NAMES = listOf("type", "status", "createdAt")
    override fun a(reader: f_2, customScalarAdapters: j_2): DataRequest {
        var _type: DataRequestTypeEnum? = null
        var _status: DataRequestStatusEnum? = null
        var _createdAt: Date? = null

        while (true) {
            // A repeated key overwrites the earlier value, so the last one read wins. Any result
            // other than 0 to 2 ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _type = KindEnumAdapter.a(reader, customScalarAdapters)
                1 -> _status = CodeEnumAdapter.a(reader, customScalarAdapters)
                2 -> _createdAt = dateAdapter.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return DataRequest(
            type = _type!!,
            status = _status!!,
            createdAt = _createdAt!!,
        )
    }

    /**
     * Writes the same three keys in RESPONSE_NAMES order.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: DataRequest) {
        writer.z1("type")
        KindEnumAdapter.b(writer, customScalarAdapters, value.type )
        writer.z1("status")
        CodeEnumAdapter.b(writer, customScalarAdapters, value.status)
        writer.z1("createdAt")
        dateAdapter.b(writer, customScalarAdapters, value.createdAt)
    }
}
