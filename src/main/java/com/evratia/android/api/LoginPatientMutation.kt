/*
 * Declares the loginPatient GraphQL mutation, which sends one LoginPatientInput and reads back
 * only a success flag. The Apollo runtime takes the operation's identity from id(), document() and
 * name(). It writes the variables through serializeVariables() and parses the response with the
 * adapter returned by adapter(). Being a data class, two instances with equal input are equal.
 */
package com.evratia.android.api

import app.api.adapters.SessionInputAdapter
import app.api.adapters.LoginPatientMutationAdapter
import app.model2.LoginPatientInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class LoginPatientMutation(
    val input: LoginPatientInput
) : com.apollographql.apollo3.api.Mutation<LoginPatientMutation.Data> {
    // Operation id
    override fun id(): String = OPERATION_ID

    // GraphQL document
    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    /**
     * A new CompiledField named "data" on the Mutation root type is built on every call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SessionInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response data adapter
    override fun adapter(): Adapter<Data> = LoginPatientMutationAdapter.obj(false)

    /**
     * loginPatient is declared non-null here, so Data has no way to hold a response whose
     * loginPatient field is absent.
     */
    data class Data(
        val loginPatient: LoginPatient
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class LoginPatient(
        val success: Boolean
    )

    companion object {
        const val OPERATION_ID: String =
                "8e4f9db21dcc305d95f95159a00b80c09bab273b33b0c1ad0835d977ac81f231"

        /**
         * The input variable is declared non-null (LoginPatientInput!), and the adapter in serializeVariables()
         * always writes it.
         */
        val document: String
      get() = "mutation " +
          "loginPatient" +
          "(\$input: LoginPatientInput!)" +
          " { " +
          "loginPatient(input: \$input) " +
          "{ " +
          "success " +
          "} " +
          "}"

        /**
         * Matches the operation name written after "mutation" in document.
         */
        const val OPERATION_NAME: String = "loginPatient"
    }
}
