/*
 * Creates a data request through a GraphQL mutation run by the Apollo Kotlin runtime and reads
 * back its type, status and creation time. InputAdapter writes the input variable, and
 * CreateDataRequestAdapter parses the reply into CreateDataRequestData, then
 * CreateDataRequestPayload, then a nullable DataRequest. The type and status fields are enums, so
 * the response adapter has to map server values onto DataRequestTypeEnum and
 * DataRequestStatusEnum. The operation's equality and hashing depend only on the input's own
 * equals and hashCode.
 */
package com.evratia.android.api

import app.api.adapters.CreateDataRequestAdapter
import app.api.adapters.InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.model2.CreateDataRequestInput
import app.model2.DataRequestStatusEnum
import app.model2.DataRequestTypeEnum
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class DataRequestApi(val input: CreateDataRequestInput) :
    Mutation<DataRequestApi.CreateDataRequestData> {
    companion object {
        const val OPERATION_ID: String =
            "f30bcc1e4f7ab65885eac11ac431b34bbec3af04f5ca949ea158604da2a6640a"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation createDataRequest($input: CreateDataRequestInput!) {
         *   createDataRequest(input: $input) {
         *     dataRequest {
         *       type
         *       status
         *       createdAt
         *     }
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createDataRequest(${'$'}input: CreateDataRequestInput!) { createDataRequest(input: ${'$'}input) { dataRequest { type status createdAt } } }"

        const val OPERATION_NAME: String = "createDataRequest"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter is handed this operation and reads its input property.
        InputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the parser so it reads the payload from inside an enclosing JSON object.
     */
    override fun adapter(): Adapter<CreateDataRequestData> = CreateDataRequestAdapter.obj()

    /**
     * Prints CreateDataRequestMutation, which is not this class's name.
     */
    override fun toString(): String = "CreateDataRequestMutation(input=$input)"

    override fun hashCode(): Int = input.hashCode()

    override fun equals(other: Any?): Boolean = this === other ||
        other is DataRequestApi &&
        input == other.input

    class CreateDataRequestData(val createDataRequest: CreateDataRequestPayload) : Mutation.Data {
        override fun toString(): String = "Data(createDataRequest=$createDataRequest)"

        override fun hashCode(): Int = createDataRequest.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is CreateDataRequestData &&
            createDataRequest == other.createDataRequest
    }

    /**
     * A null dataRequest is a valid parsed result, so callers must check it before using the
     * fields.
     */
    class CreateDataRequestPayload(val dataRequest: DataRequest?) {
        override fun toString(): String = "CreateDataRequest(dataRequest=$dataRequest)"

        override fun hashCode(): Int = dataRequest.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is CreateDataRequestPayload &&
            dataRequest == other.dataRequest
    }

    class DataRequest(
        val type: DataRequestTypeEnum,
        val status: DataRequestStatusEnum,
        val createdAt: Date
    ) {
        override fun toString(): String = "DataRequest(type=$type, status=$status, createdAt=$createdAt)"

        /**
         * Folds three hashes as (type * 31 + status) * 31 + createdAt; with hashes 1, 2 and 3 this
         * gives (31 + 2) * 31 + 3 = 1026. Enum hashes come from object identity, so these values
         * can differ between process runs and should not be stored.
         */
        override fun hashCode(): Int = ((type.hashCode() * 31 + status.hashCode()) * 31 + createdAt.hashCode())

        /**
         * Enum fields are compared by identity, and createdAt by its millisecond instant.
         */
        override fun equals(other: Any?): Boolean = this === other ||
            other is DataRequest &&
            type == other.type &&
            status == other.status &&
            createdAt == other.createdAt
    }
}
