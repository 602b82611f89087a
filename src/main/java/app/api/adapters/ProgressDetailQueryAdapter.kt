package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.GetProgressDetailQuery.ProgressDetailQueryRoot
import com.evratia.android.api.GetProgressDetailQuery.ProgressDetailResult
import x5.f_2
import x5.g_2

/**
 * Root of the progress detail response. Its only field, getProgressDetail, is read and written
 * through LessonDataAdapter.
 */
object ProgressDetailQueryAdapter : b_2<ProgressDetailQueryRoot> {
    private val RESPONSE_NAMES = listOf("getProgressDetail")
    override fun a(reader: f_2, customScalarAdapters: j_2): ProgressDetailQueryRoot {
        var _getProgressDetail: ProgressDetailResult? = null
        while (true) {
            // Any result other than 0 ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _getProgressDetail = d_2.d(LessonDataAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if getProgressDetail was absent.
        return ProgressDetailQueryRoot(
            getProgressDetail = _getProgressDetail!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: ProgressDetailQueryRoot) {
        writer.z1("getProgressDetail")
        d_2.d(LessonDataAdapter, false).b(writer, customScalarAdapters, value.getProgressDetail)
    }
}
