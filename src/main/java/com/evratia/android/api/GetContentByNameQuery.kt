package com.evratia.android.api

import app.api.adapters.GetContentByNameAdapter
import app.api.adapters.TherapyContentInputAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

data class GetContentByNameQuery(
  val contentName: kotlin.String,
  val therapyVersion: kotlin.String,
  val therapyName: kotlin.String
) : z_2<GetContentByNameQuery.Data> {
  // Writes the query variables
  override fun a(writer: g_2, customScalarAdapters: j_2): Unit {
    TherapyContentInputAdapter.b(writer, customScalarAdapters, this)
  }

  // Adapter for the response data
  override fun b(): b_2<GetContentByNameQuery.Data> {
    return d_2.d(GetContentByNameAdapter, false)
  }

  // Operation id
  override fun c(): kotlin.String {
    // Same literal as OPERATION_ID below; change both together so the id returned here matches the
    // companion constant.
    return "ccfe35aad9d20951c5689fa2f15259c6807ca0cc81a28726282361f78bcbbf44"
  }

  // Operation document
  override fun d(): kotlin.String {
    return getDocument()
  }

  override fun name(): kotlin.String {
    // Kept equal to OPERATION_NAME.
    return "getContentByName"
  }

  /**
   * getContentByName is nullable, so callers must handle a null result.
   */
  data class Data(
    val getContentByName: GetContentByName?
  ) : v_2.a_2

  data class GetContentByName(
    val type: kotlin.String?,
    val prerequisites: kotlin.collections.List<kotlin.String>?,
    val name: kotlin.String,
    val title: kotlin.String,
    val description: kotlin.String?,
    val props: kotlin.String?
  )

  companion object {
    const val OPERATION_ID: kotlin.String = "ccfe35aad9d20951c5689fa2f15259c6807ca0cc81a28726282361f78bcbbf44"

    const val OPERATION_NAME: kotlin.String = "getContentByName"

    /**
     * All three variables are declared String!, matching the non-null constructor properties. The
     * selected fields follow the same order as the GetContentByName properties.
     */
    fun getDocument(): kotlin.String = "query getContentByName(\$contentName: String!, \$therapyVersion: String!, \$therapyName: String!) { getContentByName(contentName: \$contentName, therapyVersion: \$therapyVersion, therapyName: \$therapyName) { type prerequisites name title description props } }"
  }
}
