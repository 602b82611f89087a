package com.evratia.android.api

import app.api.adapters.LessonQueryAdapter
import app.api.adapters.TherapyInputAdapter2
import app.model2.LessonStatus
import app.model2.LessonType
import app.model2.SessionStatus
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

data class GetProgressDetailQuery(
    val therapyName: String,
    val therapyVersion: String,
    val session: String,
) : z_2<GetProgressDetailQuery.Data> {

    override fun name(): String = OPERATION_NAME

    override fun d(): String = document()

    override fun a(writer: g_2, customScalarAdapters: j_2) {
        TherapyInputAdapter2.writeTo(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> {
        return d_2.d(LessonQueryAdapter, false)
    }

    override fun c(): String = OPERATION_ID

    companion object {
        const val OPERATION_ID = "c04c9ab75b3bd98600df83854021be40f8eb459a141677d05d08b98ca086c046"
        const val OPERATION_NAME = "getProgressDetail"

        fun document(): String {
            // The Kotlin property `session` is sent as `$session` but bound to the server argument
            // `sessionName`. Renaming either side alone breaks the request. Fields selected here
            // must match the data classes below by name and nullability.
            return "query getProgressDetail(${'$'}therapyName: String!, ${'$'}therapyVersion: String!, ${'$'}session: String!) { query { getProgressDetail(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion, sessionName: ${'$'}session) { sessionInfo { status progress name index title description } lessonItems { name type lessonIndex status progress resumeContentName title description } } } }"
        }
    }

    data class Data(
        val query: Query,
    ) : v_2.a_2

    data class Query(
        val getProgressDetail: GetProgressDetail,
    )

    /**
     * sessionInfo may be null, but lessonItems is never null and may be empty.
     */
    data class GetProgressDetail(
        val sessionInfo: SessionInfo?,
        val lessonItems: List<LessonItem>,
    )

    data class SessionInfo(
        val status: SessionStatus,
        val progress: Double?,
        val name: String,
        val index: Int,
        val title: String,
        val description: String?,
    )

    /**
     * lessonIndex, progress, resumeContentName and description are nullable, so callers must
     * handle lessons that lack any of them.
     */
    data class LessonItem(
        val name: String,
        val type: LessonType,
        val lessonIndex: Int?,
        val status: LessonStatus,
        val progress: Double?,
        val resumeContentName: String?,
        val title: String,
        val description: String?,
    )
}
