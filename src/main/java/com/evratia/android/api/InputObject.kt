/*
 * Packages a SignupInput as an Apollo Kotlin mutation whose reply carries one success flag.
 * InputObjectAdapter writes the variables from this operation. SignupResponseAdapter, wrapped by
 * obj(), reads the reply into SignupData around a SignupResult. Operations compare and hash by
 * input alone, and results by their single field.
 */
package com.evratia.android.api

import app.api.adapters.InputObjectAdapter
import app.api.adapters.SignupResponseAdapter
import app.model2.SignupInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class InputObject(val input: SignupInput) : com.apollographql.apollo3.api.Mutation<InputObject.SignupData> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InputObjectAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<SignupData> {
        return SignupResponseAdapter.obj()
    }

    override fun id(): String {
        // Must stay identical to OPERATION_ID in the companion; the id is written out as two
        // separate literals.
        return "8862986f14b93add1eb0a071098fc60b838f65ab5b98ba71791c99eb2a4b6e06"
    }

    override fun document(): String {
        return SignupDocument.document()
    }

    /**
     * Equality rests on input alone, matching hashCode, which returns input.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InputObject) {
            return false
        }
        if (input != other.input) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun name(): String {
        // Returns the same text as OPERATION_NAME; the two are separate literals.
        return "signup"
    }

    /**
     * Declares the response root as a data field of type Mutation with no nested selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun toString(): String {
        return "SignupMutation(input=$input)"
    }

    /**
     * signup is non-null, so this type cannot represent a reply that lacks the signup field.
     */
    class SignupData(val signup: SignupResult) : com.apollographql.apollo3.api.Mutation.Data  {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is SignupData) {
                return false
            }
            if (signup != other.signup) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return signup.hashCode()
        }

        override fun toString(): String {
            return "Data(signup=$signup)"
        }
    }

    class SignupResult(val success: Boolean)  {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is SignupResult) {
                return false
            }
            if (success != other.success) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // true hashes to 1 and false to 0, so equal results always get equal hashes.
            var result = if (success) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Signup(success=$success)"
        }
    }

    companion object SignupDocument {
        const val OPERATION_ID = "8862986f14b93add1eb0a071098fc60b838f65ab5b98ba71791c99eb2a4b6e06"

        const val OPERATION_NAME = "signup"

        fun document(): String {
            // Escaped dollar signs keep $input as literal text; the reply selects only success,
            // the one field SignupResult holds.
            return "mutation signup(\$input: SignupInput!) { signup(input: \$input) { success } }"
        }
    }
}
