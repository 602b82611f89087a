package com.evratia.android.api

import app.api.adapters.TriggersAdapter
import app.api.adapters.TherapyAdapter
import app.model2.TriggerType
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

data class GetAllTriggersQuery(
    val therapyName: String,
    val therapyVersion: String
) : z_2<GetAllTriggersQuery.Data> {
    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: j_2) {
        TherapyAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data.
    override fun b(): b_2<Data> = TriggersAdapter.d()

    // Operation id.
    override fun c(): String = OPERATION_ID

    // Operation document.
    override fun d(): String = document()

    override fun name(): String = OPERATION_NAME

    companion object Companion {
        const val OPERATION_ID: String =
            "b21694bc630c1e2fae3d0ee9c7750641bb80e0d9526806992a555acf9c2f3184"

        const val OPERATION_NAME: String = "getAllTriggers"

        /**
         * Takes the same two required variables as getAllActivities. The selection fields mirror
         * Trigger.
         */
        fun document(): String =
            "query getAllTriggers(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { getAllTriggers(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { triggers { uid name type subType props } } }"
    }
    /**
     * The result and its trigger list are both non-null, so an empty list is the only way to
     * report no triggers.
     */
    data class Data(
        val getAllTriggers: GetAllTriggers
    ) : v_2.a_2

    data class GetAllTriggers(
        val triggers: List<Trigger>
    ) 

    /**
     * Every field is non-null. props arrives as a plain String, so any structure inside it is left
     * to the caller.
     */
    data class Trigger(
        val uid: String,
        val name: String,
        val type: TriggerType,
        val subType: String,
        val props: String
    ) 

}
