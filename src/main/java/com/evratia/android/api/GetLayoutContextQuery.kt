package com.evratia.android.api

import app.api.adapters.LayoutContextQueryAdapter
import app.api.adapters.TherapyConfigurationAdapter
import app.model2.ContentTypeEnum
import app.model2.RequirementType
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.x_2
import app.graphql.adapter.z_2
import x5.g_2

/**
 * configurationSubType defaults to x_2.a_2 and is the only variable the query text declares
 * without !, so it is optional; the other three are required.
 */
data class GetLayoutContextQuery(
  val therapyName: String,
  val therapyVersion: String,
  val configurationType: String,
  val configurationSubType: x_2<String> = x_2.a_2,
) : z_2<GetLayoutContextQuery.Data> {
  // Operation id
  override fun c(): String = OPERATION_ID

  // Operation document
  override fun d(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  // Adapter for the response data
  override fun b(): b_2<GetLayoutContextQuery.Data>
      = LayoutContextQueryAdapter.d()


  // Writes the query variables
  override fun a(writer: g_2, customScalarAdapters: j_2) {
    TherapyConfigurationAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * getLayoutContext sits at the top of the response here, with no enclosing query field.
   */
  data class Data(
    val getLayoutContext: GetLayoutContextQuery.GetLayoutContext,
  ) : v_2.a_2

  data class GetLayoutContext(
    val name: String,
    val title: String,
    val description: String?,
    val version: String,
    val context: GetLayoutContextQuery.Context,
    val content: String,
  )

  /**
   * Every field of context may be null; constants and props come back as plain strings.
   */
  data class Context(
    val constants: String?,
    val requirements: List<GetLayoutContextQuery.Requirement>?,
    val resources: List<GetLayoutContextQuery.Resource>?,
  )

  data class Requirement(
    val type: RequirementType,
    val name: String?,
    val props: String?,
  )

  /**
   * Unlike Requirement, every Resource field is non-null.
   */
  data class Resource(
    val name: String,
    val type: ContentTypeEnum,
    val title: String,
    val props: String,
  )

  companion object {
    const val OPERATION_ID: String = "a3b050ffe6f5cf59ee8d8a7636621c665ee0eeb2f846d69eafe99832278a389b"

    const val OPERATION_NAME: String = "getLayoutContext"

    /**
     * The selection set mirrors GetLayoutContext and its nested classes field for field.
     */
    fun getQueryText(): String = "query getLayoutContext(\$therapyName: String!, \$therapyVersion: String!, \$configurationType: String!, \$configurationSubType: String) { getLayoutContext(therapyName: \$therapyName, therapyVersion: \$therapyVersion, configurationType: \$configurationType, configurationSubType: \$configurationSubType) { name title description version context { constants requirements { type name props } resources { name type title props } } content } }"
  }
}
