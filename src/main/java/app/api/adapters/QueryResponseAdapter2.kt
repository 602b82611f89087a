package app.api.adapters

import com.evratia.android.api.GetSettingsInfoQuery.GetSettingsInfoData
import com.evratia.android.api.GetSettingsInfoQuery.GetSettingsInfoQueryWrapper

object QueryResponseAdapter2 : t5.b_2<GetSettingsInfoData> {
    private val RESPONSE_NAMES = listOf("query")
    /**
     * The single "query" field is required, so a response without it throws NullPointerException
     * at construction. SettingsInfoQueryAdapter reads the nested object.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): GetSettingsInfoData {
        var query: GetSettingsInfoQueryWrapper? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> query = t5.d_2.d(SettingsInfoQueryAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetSettingsInfoData(
            query = query!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: GetSettingsInfoData) {
        writer.z1("query")
        t5.d_2.d(SettingsInfoQueryAdapter, false).b(writer, customScalarAdapters, value.query)
    }
}
