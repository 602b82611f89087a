package com.evratia.android.api

import app.api.adapters.LogoutMutationDataAdapter
import app.api.adapters.LogoutMutationVariablesAdapter
import app.model2.LogoutInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.s_2
import app.graphql.adapter.v_2
import x5.g_2

/**
 * Generated operation type; the variable and data adapters it delegates to must match DOCUMENT's
 * variables and selection set.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class LogoutMutation(
  val input: LogoutInput,
) : s_2<LogoutMutation.Data> {
  override fun c(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun d(): String = DOCUMENT

  @Suppress("UNCHECKED_CAST")
  override fun b(): b_2<Data> = LogoutMutationDataAdapter.d()

  /**
   * Writes the variables, here only input, which DOCUMENT declares as non-null LogoutInput!.
   */
  override fun a(writer: g_2, customScalarAdapters: j_2) {
    LogoutMutationVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  /**
   * Mirrors the selection set logout { loggedOut }.
   */
  data class Data(
    val logout: Logout,
  ) : v_2.a_2

  data class Logout(
    val loggedOut: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "20574eafe9c8d7208e70f4dd024b1d09c87360ff0be8e5eb71aa8ae24a940297"

    const val OPERATION_NAME: String = "logout"

    val DOCUMENT: String
      get() = "mutation logout(\$input: LogoutInput!) { logout(input: \$input) { loggedOut } }"
  }
}
