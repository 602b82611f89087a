/*
 * Describes one GraphQL query that fetches a therapy's toolkit, meaning its list of resources and
 * its list of components, for a given therapy name and version. The two constructor values are the
 * query variables. serializeVariables writes them out, while id() and document() give the
 * companion's hash and query text. adapter() turns the reply into Data, whose nesting Data, Query
 * and GetToolkitData follows the braces of queryText down to the resources and components lists.
 */
package com.evratia.android.api

import app.api.adapters.GetToolkitDataQueryDataAdapter
import app.api.adapters.TherapyNameInputAdapter
import app.model2.ResourceType
import app.model2.TriggerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * As a data class, equality and hashing use only therapyName and therapyVersion, so two queries
 * built from the same pair are equal.
 */
public data class GetToolkitDataQuery(
  public val therapyName: String,
  public val therapyVersion: String,
) : com.apollographql.apollo3.api.Query<GetToolkitDataQuery.Data> {
  public companion object {
    /**
     * This id and queryText are handed out together through id() and document(). Editing queryText without
     * changing this id leaves the two out of step.
     */
    public const val OPERATION_ID: String =
        "874b82cc7f54a494666dab6842a61467d324c05acd93736824f3c8fac1e91f3a"

    public const val OPERATION_NAME: String = "getToolkitData"

    public val queryText: String
      get() = """query getToolkitData(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { query { getToolkitData(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { resources { name title description resourceType url isLocked duration thumbImageName categoryName context { name index } } components { uid name type subType props } } } }"""
  }

  // Writes the operation variables.
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is handed over, so the adapter reads both variables from this
    // instance rather than getting them as separate arguments.
    TherapyNameInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  public override fun adapter(): Adapter<Data> = GetToolkitDataQueryDataAdapter.obj()

  // Operation id.
  public override fun id(): String = OPERATION_ID

  // Query document.
  public override fun document(): String = queryText

  public override fun name(): String = OPERATION_NAME

  /**
   * The root is a field named data of object type Query, which lines up with the Data wrapper
   * rather than with the inner query field.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Inside this class the simple name Query means the nested class below, so the interface is
   * named by its full package path.
   */
  public data class Data(
    public val query: Query,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Stands for the field called query that the document selects inside the root query, one level
   * above getToolkitData.
   */
  public data class Query(
    public val getToolkitData: GetToolkitData,
  )

  public data class GetToolkitData(
    public val resources: List<Resource>,
    public val components: List<Component>,
  )

  /**
   * Every field is nullable, so a resource can arrive with any selected field absent or null
   * without failing to build.
   */
  public data class Resource(
    public val name: String?,
    public val title: String?,
    public val description: String?,
    public val resourceType: ResourceType?,
    public val url: String?,
    public val isLocked: Boolean?,
    public val duration: Int?,
    public val thumbImageName: String?,
    public val categoryName: String?,
    public val context: Context?,
  )

  public data class Context(
    public val name: String?,
    public val index: Int?,
  )

  /**
   * All five fields are non-null, and props is kept as a plain String rather than a structured
   * type.
   */
  public data class Component(
    public val uid: String,
    public val name: String,
    public val type: TriggerType,
    public val subType: String,
    public val props: String,
  )
}
