/*
 * Builds a GraphQL query for a therapy's overall progress, keyed by the therapy's name and
 * version. The variables are written by a dedicated adapter, and the reply is read into the nested
 * Data classes below. Those classes follow the nesting and field order of the document string.
 */
package com.evratia.android.api

import app.api.adapters.TherapyQueryAdapter
import app.api.adapters.GetProgressSummaryQueryVariablesAdapter
import app.model2.EldaRexStatus
import app.model2.SessionStatus
import app.model2.TriggerType
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Unlike the detail query, this one takes no session, so the reply covers every session summary at
 * once.
 */
data class GetProgressSummaryQuery(
    val therapyName: String,
    val therapyVersion: String,
) : com.apollographql.apollo3.api.Query<GetProgressSummaryQuery.Data> {

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = Companion.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetProgressSummaryQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = TherapyQueryAdapter.obj(false)

    override fun id(): String = OPERATION_ID

    companion object {
        /**
         * Returned by id() so the operation can be identified apart from its document text.
         */
        const val OPERATION_ID = "eca08f49749c28641d6bfd9d04530a96c66390d938a6dc33033a1fd6ee2268e4"
        const val OPERATION_NAME = "getProgressSummary"

        fun document(): String {
            // ${'$'} yields a literal dollar sign rather than a Kotlin template; the variable
            // names must match what the variables adapter writes.
            return "query getProgressSummary(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { query { getProgressSummary(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { prescriptionStatus expirationDate numberOfDaysToExpiration sessionSummaries { status progress name index title description } components { uid name type subType props } } } }"
        }
    }

    data class Data(
        val query: Query,
    ) : com.apollographql.apollo3.api.Query.Data

    data class Query(
        val getProgressSummary: GetProgressSummary,
    )

    /**
     * The prescription fields may all be null, but sessionSummaries and components are always
     * lists, possibly empty; expirationDate arrives as a java.util.Date, not raw text.
     */
    data class GetProgressSummary(
        val prescriptionStatus: EldaRexStatus?,
        val expirationDate: Date?,
        val numberOfDaysToExpiration: Int?,
        val sessionSummaries: List<SessionSummary>,
        val components: List<Component>,
    )

    data class SessionSummary(
        val status: SessionStatus,
        val progress: Double?,
        val name: String,
        val index: Int,
        val title: String,
        val description: String?,
    )

    /**
     * props is kept as an unparsed String, so any structure inside it is left for the caller to
     * read.
     */
    data class Component(
        val uid: String,
        val name: String,
        val type: TriggerType,
        val subType: String,
        val props: String,
    )
}
