package com.evratia.android.api

import app.api.adapters.AllActivitiesQueryAdapter
import app.api.adapters.TherapyInfoAdapter
import app.model2.ActivityType
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

data class GetAllActivitiesQuery(
    val therapyName: String,
    val therapyVersion: String
) : z_2<GetAllActivitiesQuery.Data> {
    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: j_2) {
        TherapyInfoAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data.
    override fun b(): b_2<Data> = AllActivitiesQueryAdapter.d()

    // Operation id.
    override fun c(): String = OPERATION_ID

    // Operation document.
    override fun d(): String = document()

    override fun name(): String = OPERATION_NAME

    companion object Companion {
        const val OPERATION_ID: String =
            "abf2db5dada0c0c4f73ccde464d77e19aea0bd7c23b0b2849accaacf0fc78a7b"

        const val OPERATION_NAME: String = "getAllActivities"

        /**
         * Both variables are required String! values, matching the two constructor properties. The
         * selection fields mirror Activity and SessionContext.
         */
        fun document(): String =
            "query getAllActivities(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { getAllActivities(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { activities { type name title description sessionContext { name index } isLocked numberOfEntriesAssigned numberOfEntriesCompleted numberOfEntries payload } } }"
    }
    /**
     * Unlike the activity-records query, this result is non-null. Only fields inside Activity may
     * be absent.
     */
    data class Data(
        val getAllActivities: GetAllActivities
    ) : v_2.a_2

    data class GetAllActivities(
        val activities: List<Activity>
    ) 

    /**
     * The three entry counts are nullable, so code comparing or dividing them must handle null
     * first.
     */
    data class Activity(
        val type: ActivityType,
        val name: String?,
        val title: String,
        val description: String?,
        val sessionContext: SessionContext,
        val isLocked: Boolean,
        val numberOfEntriesAssigned: Int?,
        val numberOfEntriesCompleted: Int?,
        val numberOfEntries: Int?,
        val payload: String?
    ) 

    /**
     * SessionContext itself is always present, but its name and index may each be null.
     */
    data class SessionContext(
        val name: String?,
        val index: Int?
    ) 

}
