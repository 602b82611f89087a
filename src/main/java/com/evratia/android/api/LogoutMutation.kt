/*
 * Describes a GraphQL logout mutation for the Apollo client. It carries a LogoutInput and reports
 * a fixed operation id, name and query text. Writing the variables and reading the response are
 * handed to LogoutMutationVariablesAdapter and LogoutMutationDataAdapter. A response is read into
 * Data, whose Logout holds the loggedOut flag.
 */
package com.evratia.android.api

import app.api.adapters.LogoutMutationDataAdapter
import app.api.adapters.LogoutMutationVariablesAdapter
import app.model2.LogoutInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class LogoutMutation(
  val input: LogoutInput,
) : com.apollographql.apollo3.api.Mutation<LogoutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is built anew on each call, named data and typed as Mutation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun document(): String = DOCUMENT

  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<Data> = LogoutMutationDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole instance is passed, so the adapter can write input as the $input variable that the
    // document declares.
    LogoutMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val logout: Logout,
  ) : com.apollographql.apollo3.api.Mutation.Data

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
