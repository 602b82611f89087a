package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.GetTherapyDayInfoQuery.GetTherapyDayInfoDataResult
import com.evratia.android.api.GetTherapyDayInfoQuery.GetTherapyDayInfoQueryResult
import x5.f_2
import x5.g_2

/**
 * Root wrapper holding one required "query" field, which GetTherapyDayInfoQueryAdapter handles in
 * both directions.
 */
object QueryAdapter : b_2<GetTherapyDayInfoDataResult> {
    private val RESPONSE_NAMES = listOf("query")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetTherapyDayInfoDataResult {
        var _query: GetTherapyDayInfoQueryResult? = null
        while (true) {
            // Any result other than 0 ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _query = d_2.d(GetTherapyDayInfoQueryAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent query leaves _query null, and the !! then throws NullPointerException.
        return GetTherapyDayInfoDataResult(
            query = _query!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetTherapyDayInfoDataResult) {
        writer.z1("query")
        d_2.d(GetTherapyDayInfoQueryAdapter, false).b(writer, customScalarAdapters, value.query)
    }
}
