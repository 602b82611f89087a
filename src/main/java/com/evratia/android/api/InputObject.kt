package com.evratia.android.api

import app.api.adapters.InputObjectAdapter
import app.api.adapters.SignupResponseAdapter
import app.model2.SignupInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.s_2
import app.graphql.adapter.v_2
import x5.g_2

/**
 * Equality and hash use input alone, so equal inputs make equal operations.
 */
class InputObject(val input: SignupInput) : s_2<InputObject.SignupData> {
    override fun a(writer: g_2, customScalarAdapters: j_2) {
        // Delegates to InputObjectAdapter with this instance, so the logic for writing input lives
        // there.
        InputObjectAdapter.b(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<SignupData> {
        return d_2.d(SignupResponseAdapter, false, 1, null)
    }

    override fun c(): String {
        // Same literal as OPERATION_ID, repeated rather than referenced, so editing one leaves the
        // other unchanged.
        return "8862986f14b93add1eb0a071098fc60b838f65ab5b98ba71791c99eb2a4b6e06"
    }

    override fun d(): String {
        return SignupDocument.document()
    }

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
        // Same literal as OPERATION_NAME, kept as a separate copy.
        return "signup"
    }

    override fun toString(): String {
        // The label uses the mutation name, not the class name InputObject.
        return "SignupMutation(input=$input)"
    }

    class SignupData(val signup: SignupResult) : v_2.a_2  {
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

    /**
     * The only field is the success flag, so two results are equal exactly when their flags match.
     */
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
            // true hashes to 1 and false to 0, which agrees with equals.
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
            // The \$ escapes the template marker, and only success is selected, matching
            // SignupResult.
            return "mutation signup(\$input: SignupInput!) { signup(input: \$input) { success } }"
        }
    }
}
