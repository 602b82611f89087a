/*
 * Defines a GraphQL query that asks the server for the minimum client version for a given mobile
 * platform and client id. ClientInfoAdapter writes both variables from this instance.
 * MinimumVersionQueryAdapter, wrapped by obj, parses the reply into Data, which holds a single
 * minimumVersion string.
 */
package com.evratia.android.api

import app.api.adapters.ClientInfoAdapter
import app.api.adapters.MinimumVersionQueryAdapter
import app.model2.MobilePlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Both properties are required, because the query text declares platform as MobilePlatform! and
 * clientId as String!.
 */
data class GetMinimumVersionQuery(
  val platform: MobilePlatform,
  val clientId: String,
) : com.apollographql.apollo3.api.Query<GetMinimumVersionQuery.Data> {
  // Operation id
  override fun id(): String = OPERATION_ID

  // Operation document
  override fun document(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  // Adapter for the response data
  override fun adapter(): Adapter<GetMinimumVersionQuery.Data>
      = MinimumVersionQueryAdapter.obj()


  // Writes the query variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ClientInfoAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val getMinimumVersion: GetMinimumVersionQuery.GetMinimumVersion,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * This class only carries the version as a non-null String; it does not parse or compare it.
   */
  data class GetMinimumVersion(
    val minimumVersion: String,
  )

  companion object {
    const val OPERATION_ID: String = "d3ac3b7ba2b7e67543d3e6017e88f1bb80b69974be3b24a75f574265a9e09ce2"

    const val OPERATION_NAME: String = "getMinimumVersion"

    /**
     * The platform variable uses the MobilePlatform schema type, so the enum value sent must be
     * one that the server schema defines.
     */
    fun getQueryText(): String = "query getMinimumVersion(\$platform: MobilePlatform!, \$clientId: String!) { getMinimumVersion(platform: \$platform, clientId: \$clientId) { minimumVersion } }"
  }
}
