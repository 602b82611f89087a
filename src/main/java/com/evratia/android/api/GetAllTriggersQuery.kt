/*
 * Describes the getAllTriggers GraphQL query as an Apollo Query for a therapy name and version.
 * TherapyAdapter writes the variables, TriggersAdapter reads the response, and the companion
 * supplies the fixed id, name and document text. The response is Data holding GetAllTriggers,
 * which holds a list of Trigger, each mirroring the fields selected in the document.
 */
package com.evratia.android.api

import app.api.adapters.TriggersAdapter
import app.api.adapters.TherapyAdapter
import app.model2.TriggerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetAllTriggersQuery(
    val therapyName: String,
    val therapyVersion: String
) : com.apollographql.apollo3.api.Query<GetAllTriggersQuery.Data> {
    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query, so both therapyName and therapyVersion reach TherapyAdapter.
        TherapyAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data.
    override fun adapter(): Adapter<Data> = TriggersAdapter.obj()

    // Operation id.
    override fun id(): String = OPERATION_ID

    // Operation document.
    override fun document(): String = Companion.document()

    override fun name(): String = OPERATION_NAME

    /**
     * A new root field named data of type Query is built on each call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object Companion {
        const val OPERATION_ID: String =
            "b21694bc630c1e2fae3d0ee9c7750641bb80e0d9526806992a555acf9c2f3184"

        const val OPERATION_NAME: String = "getAllTriggers"

        // Selects uid, name, type, subType and props for each trigger, so changing this list needs
        // a matching change to Trigger.
        fun document(): String =
            "query getAllTriggers(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { getAllTriggers(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { triggers { uid name type subType props } } }"
    }
    data class Data(
        val getAllTriggers: GetAllTriggers
    ) : com.apollographql.apollo3.api.Query.Data

    data class GetAllTriggers(
        val triggers: List<Trigger>
    ) 

    /**
     * Every field is non-null, and props arrives as a plain String with no structure imposed here.
     */
    data class Trigger(
        val uid: String,
        val name: String,
        val type: TriggerType,
        val subType: String,
        val props: String
    ) 

}
