package com.evratia.android.api

import app.api.adapters.UpsertEntryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * A plain class with no properties, so equals and hashCode are written by hand instead of being
 * generated.
 */
class UpsertSteadyMdEntryMutation : com.apollographql.apollo3.api.Mutation<UpsertSteadyMdEntryMutation.Data> {
    // Operation id
    override fun id(): String = OPERATION_ID

    // GraphQL document
    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    // No variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    // Response data adapter
    override fun adapter(): Adapter<Data> = UpsertEntryResponseAdapter.obj(false)

    // All instances are equal, as the operation has no variables
    override fun equals(other: Any?): Boolean =
        other != null && other::class == UpsertSteadyMdEntryMutation::class

    /**
     * This is the same value for every instance, which matches equals treating all instances as
     * equal.
     */
    override fun hashCode(): Int = UpsertSteadyMdEntryMutation::class.hashCode()

    data class Data(
        val upsertSteadyMdEntry: UpsertSteadyMdEntry
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * @param uuid the UUID of the upserted entry
     * @param analyticsId the analytics ID of the upserted entry
     */
    data class UpsertSteadyMdEntry(
        val uuid: String,
        val analyticsId: String
    )

    companion object {
        const val OPERATION_ID: String =
                "aa71962a63da21088a08abfc4a9c403be62fb346c8b0c758d896ce7946d9c6df"

        /**
         * The document declares no variable list, which is consistent with serializeVariables() writing nothing.
         * Adding a variable would need both changes.
         */
        val document: String
      get() = "mutation " +
          "upsertSteadyMdEntry" +
          " { " +
          "upsertSteadyMdEntry " +
          "{ " +
          "uuid " +
          "analyticsId " +
          "} " +
          "}"

        const val OPERATION_NAME: String = "upsertSteadyMdEntry"
    }
}
