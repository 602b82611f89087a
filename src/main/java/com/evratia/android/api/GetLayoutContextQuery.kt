/*
 * Defines a GraphQL query that loads a layout context for a therapy name, version and
 * configuration type, optionally narrowed by a subtype. TherapyConfigurationAdapter writes the
 * variables from this instance, and LayoutContextQueryAdapter, wrapped by obj, parses the reply
 * into Data. Its getLayoutContext holds metadata, a Context and a content string. The Context
 * groups constants with lists of Requirement and Resource entries, which are typed by the
 * RequirementType and ContentTypeEnum enums.
 */
package com.evratia.android.api

import app.api.adapters.LayoutContextQueryAdapter
import app.api.adapters.TherapyConfigurationAdapter
import app.model2.ContentTypeEnum
import app.model2.RequirementType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * configurationSubType defaults to Optional.Absent and is the only variable the query text declares
 * without !, so it is optional; the other three are required.
 */
data class GetLayoutContextQuery(
  val therapyName: String,
  val therapyVersion: String,
  val configurationType: String,
  val configurationSubType: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<GetLayoutContextQuery.Data> {
  // Operation id
  override fun id(): String = OPERATION_ID

  // Operation document
  override fun document(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  // Adapter for the response data
  override fun adapter(): Adapter<GetLayoutContextQuery.Data>
      = LayoutContextQueryAdapter.obj()


  // Writes the query variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // configurationSubType reaches the adapter as an Optional, which keeps an absent value
    // distinct from an explicit Present(null).
    TherapyConfigurationAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Unlike the journey map query, getLayoutContext sits directly under data, with no intermediate
   * query field.
   */
  data class Data(
    val getLayoutContext: GetLayoutContextQuery.GetLayoutContext,
  ) : com.apollographql.apollo3.api.Query.Data

  data class GetLayoutContext(
    val name: String,
    val title: String,
    val description: String?,
    val version: String,
    val context: GetLayoutContextQuery.Context,
    val content: String,
  )

  /**
   * Both lists and each of their entries are nullable, so a caller must check the list and then
   * every element before using it.
   */
  data class Context(
    val constants: String?,
    val requirements: List<GetLayoutContextQuery.Requirement?>?,
    val resources: List<GetLayoutContextQuery.Resource?>?,
  )

  data class Requirement(
    val type: RequirementType,
    val name: String?,
    val props: String?,
  )

  /**
   * Every Resource field is non-null, while Requirement allows a null name and null props.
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

    fun getQueryText(): String = "query getLayoutContext(\$therapyName: String!, \$therapyVersion: String!, \$configurationType: String!, \$configurationSubType: String) { getLayoutContext(therapyName: \$therapyName, therapyVersion: \$therapyVersion, configurationType: \$configurationType, configurationSubType: \$configurationSubType) { name title description version context { constants requirements { type name props } resources { name type title props } } content } }"
  }
}
