/*
 * Builds a GraphQL query for one session's progress. The constructor holds the request variables,
 * and serializeVariables writes them out through a variables adapter. adapter then parses the
 * reply into the nested Data classes below. Field order and nullability in those classes follow
 * the selection set in the document string.
 */
package com.evratia.android.api

import app.api.adapters.LessonQueryAdapter
import app.api.adapters.GetProgressDetailQueryVariablesAdapter
import app.model2.LessonStatus
import app.model2.LessonType
import app.model2.SessionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Each property is sent as a required String variable; session is bound to the server argument
 * sessionName.
 */
data class GetProgressDetailQuery(
    val therapyName: String,
    val therapyVersion: String,
    val session: String,
) : com.apollographql.apollo3.api.Query<GetProgressDetailQuery.Data> {

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = Companion.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetProgressDetailQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return LessonQueryAdapter.obj(false)
    }

    override fun id(): String = OPERATION_ID

    companion object {
        /**
         * Returned by id() so the operation can be identified apart from its document text.
         */
        const val OPERATION_ID = "c04c9ab75b3bd98600df83854021be40f8eb459a141677d05d08b98ca086c046"
        const val OPERATION_NAME = "getProgressDetail"

        fun document(): String {
            // ${'$'} puts a literal dollar sign into the string, because a bare $ would start a
            // Kotlin template; the variable names here must match what the variables adapter
            // writes.
            return "query getProgressDetail(${'$'}therapyName: String!, ${'$'}therapyVersion: String!, ${'$'}session: String!) { query { getProgressDetail(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion, sessionName: ${'$'}session) { sessionInfo { status progress name index title description } lessonItems { name type lessonIndex status progress resumeContentName title description } } } }"
        }
    }

    /**
     * The reply nests data, then query, then getProgressDetail, so each level gets its own class.
     */
    data class Data(
        val query: Query,
    ) : com.apollographql.apollo3.api.Query.Data

    data class Query(
        val getProgressDetail: GetProgressDetail,
    )

    /**
     * sessionInfo may be null, but lessonItems is always a list, possibly empty.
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
     * lessonIndex, progress, resumeContentName and description may be null; the other fields are
     * required in each item.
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
