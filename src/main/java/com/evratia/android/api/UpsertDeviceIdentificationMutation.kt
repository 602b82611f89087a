/*
 * Declares the upsertDeviceIdentification GraphQL mutation, which sends one
 * UpsertDeviceIdentificationInput and reads back a registration token. Apollo calls
 * serializeVariables() to write input with UpsertDeviceIdentificationVariablesAdapter, then
 * decodes the reply into Data with UpsertDeviceIdentificationDataAdapter. The companion constants
 * supply the id, query text and name.
 */
package com.evratia.android.api

import app.api.adapters.UpsertDeviceIdentificationDataAdapter
import app.api.adapters.UpsertDeviceIdentificationVariablesAdapter
import app.model2.UpsertDeviceIdentificationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class UpsertDeviceIdentificationMutation(
    val input: UpsertDeviceIdentificationInput
) : com.apollographql.apollo3.api.Mutation<UpsertDeviceIdentificationMutation.Data> {
    // Operation id
    override fun id(): String = OPERATION_ID

    // GraphQL document
    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole operation is passed rather than just input; the adapter decides which
        // properties become variables.
        UpsertDeviceIdentificationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response data adapter
    override fun adapter(): Adapter<Data> = UpsertDeviceIdentificationDataAdapter.obj(false)

    /**
     * The root field is nullable, so a Data whose upsertDeviceIdentification is null is
     * representable. Callers must check for null before reading registrationToken.
     */
    data class Data(
        val upsertDeviceIdentification: UpsertDeviceIdentification?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class UpsertDeviceIdentification(
        val registrationToken: String
    )

    companion object {
        const val OPERATION_ID: String =
                "15b7ccb592c2181e629a4aec7b2f649d6c28f08d04ae211dcd7a86514e571778"

        /**
         * The field list here, just registrationToken, must agree with the properties of
         * UpsertDeviceIdentification that the data adapter fills.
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

        /**
         * Must equal the operation name written after "mutation" in document.
         */
        const val OPERATION_NAME: String = "upsertDeviceIdentification"
    }
}
