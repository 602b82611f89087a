package app.api.adapters

import api.adapter.input.ModeEnumAdapter
import api.adapter.input.PlatformEnumAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.model2.LessonStatus
import app.model2.LessonType
import com.evratia.android.api.GetProgressDetailQuery.LessonItem
import x5.f_2
import x5.g_2

/**
 * Maps a LessonItem. name, type, status and title are required. lessonIndex, progress,
 * resumeContentName and description may be absent and then stay null.
 */
object LessonAdapter : b_2<LessonItem> {
    /**
     * Positions here must match the branch numbers below; for example, 2 is lessonIndex and 7 is
     * description.
     */
    private val RESPONSE_NAMES = listOf("name", "type", "lessonIndex", "status", "progress", "resumeContentName", "title", "description")
    override fun a(reader: f_2, customScalarAdapters: j_2): LessonItem {
        var _name: String? = null
        var _type: LessonType? = null
        var _lessonIndex: Int? = null
        var _status: LessonStatus? = null
        var _progress: Double? = null
        var _resumeContentName: String? = null
        var _title: String? = null
        var _description: String? = null
        while (true) {
            // Any result outside 0 to 7 ends the loop. A repeated key replaces the earlier value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _name = d_2.a.a(reader, customScalarAdapters)
                1 -> _type = PlatformEnumAdapter.a(reader, customScalarAdapters)
                2 -> _lessonIndex = d_2.k.a(reader, customScalarAdapters)
                3 -> _status = ModeEnumAdapter.a(reader, customScalarAdapters)
                4 -> _progress = d_2.j.a(reader, customScalarAdapters)
                5 -> _resumeContentName = d_2.i.a(reader, customScalarAdapters)
                6 -> _title = d_2.a.a(reader, customScalarAdapters)
                7 -> _description = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only the four required fields use !!, so an absent name, type, status or title throws
        // NullPointerException here.
        return LessonItem(
            name = _name!!,
            type = _type!!,
            lessonIndex = _lessonIndex,
            status = _status!!,
            progress = _progress,
            resumeContentName = _resumeContentName,
            title = _title!!,
            description = _description
        )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including the nullable ones.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: LessonItem) {
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("type")
        PlatformEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("lessonIndex")
        d_2.k.b(writer, customScalarAdapters, value.lessonIndex)
        writer.z1("status")
        ModeEnumAdapter.b(writer, customScalarAdapters, value.status)
        writer.z1("progress")
        d_2.j.b(writer, customScalarAdapters, value.progress)
        writer.z1("resumeContentName")
        d_2.i.b(writer, customScalarAdapters, value.resumeContentName)
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
    }
}
