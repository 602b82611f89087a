package app.api.adapters

import com.evratia.android.api.GetTherapyDayInfoQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

internal object ContentProgressAdapter: b_2<GetTherapyDayInfoQuery.Topic> {
    /**
     * A name's position here is its branch number below, so the list and the branches must stay in
     * the same order.
     */
    private val RESPONSE_NAMES = listOf("contentName","status","duration","title","resumeContentName", "progress")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetTherapyDayInfoQuery.Topic {
        var contentName: String? = null
        var status: String? = null
        var duration: Int? = null
        var title: String? = null
        var resumeContentName: String? = null
        var progress: Double? = null
        loop@ while (true) {
            // Stops at the first result outside 0..5. A repeated name overwrites the earlier
            // value.
            when(reader.o1(RESPONSE_NAMES)) {
                0 ->contentName = d_2.a.a(reader, customScalarAdapters)
                1 -> status = d_2.a.a(reader, customScalarAdapters)
                2 -> duration= d_2.b.a(reader, customScalarAdapters)
                3 -> title = d_2.a.a(reader, customScalarAdapters)
                4 -> resumeContentName = d_2.i.a(reader, customScalarAdapters)
                5 -> progress = d_2.j.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // contentName, status, duration and title are required and throw NullPointerException when
        // absent. resumeContentName and progress may stay null.
        return GetTherapyDayInfoQuery.Topic(
            contentName = contentName!!,
            status = status!!,
            duration = duration!!,
            title = title!!,
            resumeContentName = resumeContentName,
            progress = progress
            )
    }

    /**
     * Each field uses the same adapter as its read branch, so change both sides together.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetTherapyDayInfoQuery.Topic) {
        writer.z1("contentName")
        d_2.a.b(writer, customScalarAdapters, value.contentName)
        writer.z1("status")
        d_2.a.b(writer, customScalarAdapters, value.status)
        writer.z1("duration")
        d_2.b.b(writer, customScalarAdapters, value.duration)
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("resumeContentName")
        d_2.i.b(writer, customScalarAdapters, value.resumeContentName)
        writer.z1("progress")
        d_2.j.b(writer, customScalarAdapters, value.progress)
    }
}
