package com.evratia.android.api

import app.api.adapters.ClientInfoAdapter
import app.api.adapters.MinimumVersionQueryAdapter
import app.model2.MobilePlatform
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

/**
 * platform is the MobilePlatform enum, sent as the $platform: MobilePlatform! variable; clientId
 * is a required String.
 */
data class GetMinimumVersionQuery(
  val platform: MobilePlatform,
  val clientId: String,
) : z_2<GetMinimumVersionQuery.Data> {
  // Operation id
  override fun c(): String = OPERATION_ID

  // Operation document
  override fun d(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  // Adapter for the response data
  override fun b(): b_2<GetMinimumVersionQuery.Data>
      = MinimumVersionQueryAdapter.d()


  // Writes the query variables
  override fun a(writer: g_2, customScalarAdapters: j_2) {
    ClientInfoAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val getMinimumVersion: GetMinimumVersionQuery.GetMinimumVersion,
  ) : v_2.a_2

  /**
   * Only minimumVersion is selected, and it is declared non-null.
   */
  data class GetMinimumVersion(
    val minimumVersion: String,
  )

  companion object {
    const val OPERATION_ID: String = "d3ac3b7ba2b7e67543d3e6017e88f1bb80b69974be3b24a75f574265a9e09ce2"

    const val OPERATION_NAME: String = "getMinimumVersion"

    fun getQueryText(): String = "query getMinimumVersion(\$platform: MobilePlatform!, \$clientId: String!) { getMinimumVersion(platform: \$platform, clientId: \$clientId) { minimumVersion } }"
  }
}
