package com.evratia.android.api

import app.api.adapters.UpsertDeviceIdentificationDataAdapter
import app.api.adapters.UpsertDeviceIdentificationVariablesAdapter
import app.model2.UpsertDeviceIdentificationInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.s_2
import app.graphql.adapter.v_2
import x5.g_2

data class UpsertDeviceIdentificationMutation(
    val input: UpsertDeviceIdentificationInput
) : s_2<UpsertDeviceIdentificationMutation.Data> {
    // Operation id
    override fun c(): String = OPERATION_ID

    // GraphQL document
    override fun d(): String = document

    override fun name(): String = OPERATION_NAME

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: j_2) {
        UpsertDeviceIdentificationVariablesAdapter.b(writer, customScalarAdapters, this)
    }

    // Response data adapter
    override fun b(): b_2<Data> = d_2.d(UpsertDeviceIdentificationDataAdapter, false)

    /**
     * Unlike the other mutations here, this payload is nullable. A response without it gives null,
     * so check it before reading registrationToken.
     */
    data class Data(
        val upsertDeviceIdentification: UpsertDeviceIdentification?
    ) : v_2.a_2

    /**
     * registrationToken is non-null whenever the payload itself is present.
     */
    data class UpsertDeviceIdentification(
        val registrationToken: String
    )

    companion object {
        const val OPERATION_ID: String =
                "15b7ccb592c2181e629a4aec7b2f649d6c28f08d04ae211dcd7a86514e571778"

        /**
         * Selects only registrationToken. Any new field needs a matching property above.
         */
        val document: String
      get() = "mutation " +
          "upsertDeviceIdentification" +
          "(\$input: UpsertDeviceIdentificationInput!)" +
          " { " +
          "upsertDeviceIdentification(input: \$input) " +
          "{ " +
          "registrationToken " +
          "} " +
          "}"

        const val OPERATION_NAME: String = "upsertDeviceIdentification"
    }
}
