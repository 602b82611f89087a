package app.api.adapters

import com.evratia.android.api.ApiOperation
import java.util.Date
import app.data.adapters.ScalarAdapters
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

internal object KeyValueItemAdapter: b_2<ApiOperation.UserOutput> {
    /**
     * A name's position here selects its branch below, so keep both in the same order.
     */
    private val RESPONSE_NAMES = listOf("key","value","createdAt","updatedAt","therapyName","therapyVersion")
    override fun a(reader: f_2, customScalarAdapters: j_2): ApiOperation.UserOutput {
        var key: String? = null
        var value: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var therapyName: String? = null
        var therapyVersion: String? = null
        loop@ while (true) {
            when(reader.o1(RESPONSE_NAMES)) {
                0 -> key = d_2.a.a(reader, customScalarAdapters)
                // value and the two dates go through ScalarAdapters rather than d_2. The write
                // side uses the same adapters at the matching keys and must change with these.
                1 -> value = ScalarAdapters.stringAdapter.a(reader, customScalarAdapters)
                2 -> createdAt = ScalarAdapters.dateAdapter.a(reader, customScalarAdapters)
                3 -> updatedAt = ScalarAdapters.dateAdapter.a(reader, customScalarAdapters)
                4 -> therapyName = d_2.a.a(reader, customScalarAdapters)
                5 -> therapyVersion = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All six fields are required. Any one missing or null throws NullPointerException and
        // discards the whole object.
        return ApiOperation.UserOutput(
            key = key!!,
            value = value!!,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
            therapyName = therapyName!!,
            therapyVersion = therapyVersion!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: ApiOperation.UserOutput) {
        writer.z1("key")
        d_2.a.b(writer, customScalarAdapters, value.key)
        writer.z1("value")
        ScalarAdapters.stringAdapter.b(writer, customScalarAdapters, value.value)
        writer.z1("createdAt")
        ScalarAdapters.dateAdapter.b(writer, customScalarAdapters, value.createdAt)
        writer.z1("updatedAt")
        ScalarAdapters.dateAdapter.b(writer, customScalarAdapters, value.updatedAt)
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
