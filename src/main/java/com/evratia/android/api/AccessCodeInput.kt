/*
 * Sends one access code as a GraphQL mutation through the Apollo Kotlin runtime and reads back a
 * nullable success flag. The runtime identifies the operation through id(), document() and name(),
 * writes the accessCode variable in serializeVariables, and parses the reply with adapter() into
 * FillPrescriptionData holding a nullable FillPrescriptionResult. Operation equality and hashing
 * depend only on accessCode, so two instances built from the same code behave as the same key.
 */
package com.evratia.android.api

import app.api.adapters.AccessCodeInputAdapter
import app.api.adapters.FillPrescriptionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class AccessCodeInput(val accessCode: String) :
    Mutation<AccessCodeInput.FillPrescriptionData> {
    companion object {
        /**
         * Returned unchanged by id(), alongside the document and name that describe the same
         * operation.
         */
        const val OPERATION_ID: String =
            "058805ce816546acddfb19832d7ee863af20ecb845ca051dfe1c491cbaededf5"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation fillPrescriptionByAccessCode($accessCode: String!) {
         *   fillPrescriptionByAccessCode(accessCode: $accessCode) {
         *     success
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation fillPrescriptionByAccessCode(${'$'}accessCode: String!) { fillPrescriptionByAccessCode(accessCode: ${'$'}accessCode) { success } }"

        const val OPERATION_NAME: String =
            "fillPrescriptionByAccessCode"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Builds a new descriptor named data with the Mutation object type on every call, with no
     * selections attached.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter receives the whole operation rather than the bare string, so it reads
        // accessCode from this instance.
        AccessCodeInputAdapter.toJson(writer,customScalarAdapters, this)
    }

    /**
     * obj() wraps the parser so that it reads the reply's fields from inside an enclosing JSON
     * object.
     */
    override fun adapter(): Adapter<FillPrescriptionData> = FillPrescriptionAdapter.obj()

    /**
     * Prints the alias name declared at the bottom rather than the class name.
     */
    override fun toString(): String = "FillPrescriptionByAccessCodeMutation(accessCode=$accessCode)"

    override fun hashCode(): Int = accessCode.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || other is AccessCodeInput && accessCode == other.accessCode

    class FillPrescriptionData(val fillPrescriptionByAccessCode: FillPrescriptionResult?) : Mutation.Data {
        override fun toString(): String =
            "Data(fillPrescriptionByAccessCode=$fillPrescriptionByAccessCode)"

        /**
         * Kotlin's hashCode on a nullable value gives 0 for null, so a missing result hashes
         * without throwing.
         */
        override fun hashCode(): Int = fillPrescriptionByAccessCode.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is FillPrescriptionData &&
            fillPrescriptionByAccessCode == other.fillPrescriptionByAccessCode
    }

    /**
     * success is Boolean?, so a reply can carry true, false or null, and callers have to handle
     * null apart from false.
     */
    class FillPrescriptionResult(val success: Boolean?) {
        override fun toString(): String = "FillPrescriptionByAccessCode(success=$success)"

        override fun hashCode(): Int = success.hashCode()

        override fun equals(other: Any?): Boolean =
            this === other || other is FillPrescriptionResult && success == other.success
    }
}

typealias FillPrescriptionByAccessCodeMutation = AccessCodeInput
