/*
 * Defines a GraphQL query for Apollo Kotlin that fetches one therapy's context by name and
 * version. The two constructor values are the query's variables. serializeVariables writes them
 * through a separate adapter, and adapter() parses the response into Data. Data holds one
 * GetTherapyContext, whose nested Requirement, Assessment, Resource and Style classes mirror the
 * nested selections in QUERY_DOCUMENT.
 */
package com.evratia.android.api

import app.api.adapters.TherapyContextAdapter
import app.api.adapters.GetTherapyContextQueryVariablesAdapter
import app.model2.ContentTypeEnum
import app.model2.RequirementType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetTherapyContextQuery(
  val therapyName: String,
  val therapyVersion: String,
) : com.apollographql.apollo3.api.Query<GetTherapyContextQuery.Data> {

  companion object {
    const val OPERATION_NAME: String = "getTherapyContext"

    const val OPERATION_ID: String = "bcb9ece387112884f91ee8bfe62414de0cc197b40ed30c56c7f6ac5319255ee1"

    /**
     * The dollar signs are escaped so they stay literal GraphQL variable markers instead of Kotlin
     * string templates.
     */
    val QUERY_DOCUMENT: String
      get() = "query getTherapyContext(\$therapyName: String!, \$therapyVersion: String!) { getTherapyContext(therapyName: \$therapyName, therapyVersion: \$therapyVersion) { name title description version constants therapyStructure requirements { type name props } assessments { type name title description props } resources { name type title props } styles { name params } contentStates calveLin } }"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter is given this whole instance, so therapyName and therapyVersion travel to it as
    // properties.
    GetTherapyContextQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj(false) wraps the adapter in Apollo's unbuffered object form.
   */
  override fun adapter(): Adapter<Data> = TherapyContextAdapter.obj(false)

  override fun id(): String = OPERATION_ID
  override fun document(): String = QUERY_DOCUMENT
  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data on type Query and is built without arguments or selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * The field is non-null, so the query result always holds a GetTherapyContext.
   */
  data class Data(val getTherapyContext: GetTherapyContext) : com.apollographql.apollo3.api.Query.Data

  /**
   * Constructor parameters follow the selection order in QUERY_DOCUMENT. constants, calveLin
   * and every list are non-null.
   */
  data class GetTherapyContext(val name: String?, val title: String?,
    val description: String?, val version: String?,
    val constants: String, val therapyStructure: String?,
    val requirements: List<Requirement>,
    val assessments: List<Assessment>,
    val resources: List<Resource>,
    val styles: List<Style>,
    val contentStates: List<String>,
    val calveLin: String)

  data class Requirement(val type: RequirementType, val name: String?, val props: String?)

  data class Style(val name: String, val params: String?)

  /**
   * Unlike Requirement, every field here is non-null.
   */
  data class Assessment(val type: ContentTypeEnum, val name: String, val title: String,
                       val description: String, val props: String)


  data class Resource(val name: String, val type: ContentTypeEnum, val title: String,
                       val props: String)

}
