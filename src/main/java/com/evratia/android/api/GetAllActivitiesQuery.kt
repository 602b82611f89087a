/*
 * Describes the getAllActivities GraphQL query as an Apollo Query keyed by a therapy name and
 * version. TherapyInfoAdapter writes those two variables, AllActivitiesQueryAdapter reads the
 * response, and the companion supplies the fixed id, name and document text. The response nests
 * Data, then GetAllActivities, then a list of Activity, then each activity's SessionContext. This
 * matches the nested selection in the document, so the text and the classes must change together.
 */
package com.evratia.android.api

import app.api.adapters.AllActivitiesQueryAdapter
import app.api.adapters.TherapyInfoAdapter
import app.model2.ActivityType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetAllActivitiesQuery(
    val therapyName: String,
    val therapyVersion: String
) : com.apollographql.apollo3.api.Query<GetAllActivitiesQuery.Data> {
    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query, so both therapyName and therapyVersion reach TherapyInfoAdapter.
        TherapyInfoAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data.
    override fun adapter(): Adapter<Data> = AllActivitiesQueryAdapter.obj()

    // Operation id.
    override fun id(): String = OPERATION_ID

    // Operation document.
    override fun document(): String = Companion.document()

    override fun name(): String = OPERATION_NAME

    /**
     * Builds a new root field named data of type Query on every call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object Companion {
        const val OPERATION_ID: String =
            "abf2db5dada0c0c4f73ccde464d77e19aea0bd7c23b0b2849accaacf0fc78a7b"

        const val OPERATION_NAME: String = "getAllActivities"

        // Both variables are declared String! and passed straight through to getAllActivities.
        // sessionContext is the only nested object selected inside each activity.
        fun document(): String =
            "query getAllActivities(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { getAllActivities(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { activities { type name title description sessionContext { name index } isLocked numberOfEntriesAssigned numberOfEntriesCompleted numberOfEntries payload } } }"
    }
    /**
     * The top-level result is non-null, and so is its activities list and every entry in it.
     */
    data class Data(
        val getAllActivities: GetAllActivities
    ) : com.apollographql.apollo3.api.Query.Data

    data class GetAllActivities(
        val activities: List<Activity>
    ) 

    /**
     * The three entry counts are separate nullable Ints, so a missing count stays null rather than
     * zero. sessionContext itself is required, but both of its fields may be null.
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

    data class SessionContext(
        val name: String?,
        val index: Int?
    ) 

}
