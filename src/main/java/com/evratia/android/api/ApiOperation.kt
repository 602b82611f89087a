/*
 * Sends a CreateUserOutputWithKeyInput as a GraphQL mutation through the Apollo Kotlin runtime and
 * reads back the stored record: key, value, two timestamps, therapy name and version.
 * KeyValueInputAdapter writes the input variable, and CreateUserOutputWithKeyAdapter parses the
 * reply into CreateUserOutputData, then CreateUserOutputPayload, then a nullable UserOutput.
 * Operation equality and hashing rest entirely on the input object's own equals and hashCode. The
 * timestamps are typed as java.util.Date, so the response adapter has to yield Date values for
 * createdAt and updatedAt.
 */
package com.evratia.android.api

import app.api.adapters.CreateUserOutputWithKeyAdapter
import app.api.adapters.KeyValueInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.model2.CreateUserOutputWithKeyInput
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class ApiOperation(val input: CreateUserOutputWithKeyInput) :
    Mutation<ApiOperation.CreateUserOutputData> {
    companion object {
        const val OPERATION_ID: String =
            "4fde28a5992d74af296de7628019b008f76bb2b22515efee945dd8c541ac5be7"

        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * mutation createUserOutputWithKey($input: CreateUserOutputWithKeyInput!) {
         *   createUserOutputWithKey(input: $input) {
         *     userOutput {
         *       key
         *       value
         *       createdAt
         *       updatedAt
         *       therapyName
         *       therapyVersion
         *     }
         *   }
         * }
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createUserOutputWithKey(${'$'}input: CreateUserOutputWithKeyInput!) { createUserOutputWithKey(input: ${'$'}input) { userOutput { key value createdAt updatedAt therapyName therapyVersion } } }"

        const val OPERATION_NAME: String = "createUserOutputWithKey"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter is handed the whole operation and reads the input property from it, not a
        // separately passed value.
        KeyValueInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the parser so it reads the payload from inside an enclosing JSON object.
     */
    override fun adapter(): Adapter<CreateUserOutputData> = CreateUserOutputWithKeyAdapter.obj()

    override fun toString(): String = "CreateUserOutputWithKeyMutation(input=$input)"

    override fun hashCode(): Int = input.hashCode()

    /**
     * Two operations are equal only as far as CreateUserOutputWithKeyInput's equals says their
     * inputs are.
     */
    override fun equals(other: Any?): Boolean = this === other ||
        other is ApiOperation &&
        input == other.input

    /**
     * The wrapper field is non-null, but the record inside it may still be null.
     */
    class CreateUserOutputData(val createUserOutputWithKey: CreateUserOutputPayload) : Mutation.Data {
        override fun toString(): String = "Data(createUserOutputWithKey=$createUserOutputWithKey)"

        override fun hashCode(): Int = createUserOutputWithKey.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is CreateUserOutputData &&
            createUserOutputWithKey == other.createUserOutputWithKey
    }

    /**
     * A null userOutput is a valid parsed result, so callers must check it before reading any
     * field.
     */
    class CreateUserOutputPayload(val userOutput: UserOutput?) {
        override fun toString(): String = "CreateUserOutputWithKey(userOutput=$userOutput)"

        override fun hashCode(): Int = userOutput.hashCode()

        override fun equals(other: Any?): Boolean = this === other ||
            other is CreateUserOutputPayload &&
            userOutput == other.userOutput
    }

    /**
     * All six fields are non-null, so a reply missing any of them cannot be represented by this
     * class.
     */
    class UserOutput(
        val key: String,
        val value: String,
        val createdAt: Date,
        val updatedAt: Date,
        val therapyName: String,
        val therapyVersion: String
    ) {
        override fun toString(): String =
            "UserOutput(key=$key, value=$value, createdAt=$createdAt, updatedAt=$updatedAt, therapyName=$therapyName, therapyVersion=$therapyVersion)"

        /**
         * Folds the six field hashes left to right as h = h * 31 + next, so field order matters;
         * with key hash 1 and value hash 2 the first step gives 1 * 31 + 2 = 33, and Int overflow
         * wraps silently.
         */
        override fun hashCode(): Int =
            ((((key.hashCode() * 31 + value.hashCode()) * 31 + createdAt.hashCode()) * 31 + updatedAt.hashCode()) * 31 + therapyName.hashCode()) * 31 + therapyVersion.hashCode()

        /**
         * Date equality compares the millisecond instant, so two timestamps differing by a single
         * millisecond make the records unequal.
         */
        override fun equals(other: Any?): Boolean = this === other ||
            other is UserOutput &&
            key == other.key &&
            value == other.value &&
            createdAt == other.createdAt &&
            updatedAt == other.updatedAt &&
            therapyName == other.therapyName &&
            therapyVersion == other.therapyVersion
    }
}

/**
 * Lets callers use the name that toString prints.
 */
typealias CreateUserOutputWithKeyMutation = ApiOperation
