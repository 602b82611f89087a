package com.evratia.android.api

import adapters.UpsertSteadyMdEntryDataAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.s_2
import app.graphql.adapter.v_2
import x5.g_2

/**
 * A plain class with no properties, so equals and hashCode are written by hand instead of being
 * generated.
 */
class UpsertSteadyMdEntryMutation : s_2<UpsertSteadyMdEntryMutation.Data> {
    // Operation id
    override fun c(): String = OPERATION_ID

    // GraphQL document
    override fun d(): String = document

    override fun name(): String = OPERATION_NAME

    // No variables to write
    override fun a(writer: g_2, customScalarAdapters: j_2) {
    }

    // Response data adapter
    override fun b(): b_2<Data> = d_2.d(UpsertSteadyMdEntryDataAdapter, false)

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
    ) : v_2.a_2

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
         * The document declares no variable list, which is consistent with a() writing nothing.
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
