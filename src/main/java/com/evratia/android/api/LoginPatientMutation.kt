package com.evratia.android.api

import adapters.LoginPatientDataAdapter
import app.api.adapters.LoginPatientMutationAdapter
import app.model2.LoginPatientInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.s_2
import app.graphql.adapter.v_2
import x5.g_2

data class LoginPatientMutation(
    val input: LoginPatientInput
) : s_2<LoginPatientMutation.Data> {
    // Operation id
    override fun c(): String = OPERATION_ID

    // GraphQL document
    override fun d(): String = document

    override fun name(): String = OPERATION_NAME

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: j_2) {
        LoginPatientMutationAdapter.b(writer, customScalarAdapters, this)
    }

    // Response data adapter
    override fun b(): b_2<Data> = d_2.d(LoginPatientDataAdapter, false)

    data class Data(
        val loginPatient: LoginPatient
    ) : v_2.a_2

    /**
     * success is the only field the document selects, so this type holds nothing else.
     */
    data class LoginPatient(
        val success: Boolean
    )

    companion object {
        const val OPERATION_ID: String =
                "8e4f9db21dcc305d95f95159a00b80c09bab273b33b0c1ad0835d977ac81f231"

        /**
         * The input variable is declared non-null (LoginPatientInput!), and the adapter in a()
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

        const val OPERATION_NAME: String = "loginPatient"
    }
}
