package app.api.adapters

import com.evratia.android.api.CreateContentStateInput.ContentState
import app.data.adapters.ScalarAdapters
import api.adapter.input.ContentStatusEnumAdapter
import app.model2.ContentStateStatus
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object ContentAdapter : b_2<ContentState> {

    /**
     * Index order here drives the when below, from status at 0 to therapyVersion at 4.
     */
    private val RESPONSE_NAMES = listOf("status", "props", "contentName", "therapyName", "therapyVersion")

    override fun a(reader: f_2, customScalarAdapters: j_2): ContentState {
        var status: ContentStateStatus? = null
        var props: String? = null
        var contentName: String? = null
        var therapyName: String? = null
        var therapyVersion: String? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // status is converted through ContentStatusEnumAdapter into ContentStateStatus.
                0 -> status = ContentStatusEnumAdapter.a(reader, customScalarAdapters)
                1 -> props = ScalarAdapters.StringAdapter.a(reader, customScalarAdapters)
                2 -> contentName = d_2.i.a(reader, customScalarAdapters)
                3 -> therapyName = d_2.i.a(reader, customScalarAdapters)
                4 -> therapyVersion = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // status and props are required and throw NullPointerException if missing. The three name
        // and version fields may stay null.
        return ContentState(
            status = status!!,
            props = props!!,
            contentName = contentName,
            therapyName = therapyName,
            therapyVersion = therapyVersion,
        )
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, and every key is written even when its
     * value is null.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: ContentState) {
        writer.z1("status")
        ContentStatusEnumAdapter.b(writer, customScalarAdapters, value.status)
        writer.z1("props")
        ScalarAdapters.StringAdapter.b(writer, customScalarAdapters, value.props)
        writer.z1("contentName")
        d_2.i.b(writer, customScalarAdapters, value.contentName)
        writer.z1("therapyName")
        d_2.i.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.i.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
