package com.evratia.android.api

import adapters.GetToolkitDataResponseAdapter
import app.api.adapters.TherapyNameInputAdapter
import app.model2.ResourceType
import app.model2.TriggerType
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

/**
 * Both properties become the query's variables, each declared as a non-null String! in queryText.
 */
public data class GetToolkitDataQuery(
  public val therapyName: String,
  public val therapyVersion: String,
) : z_2<GetToolkitDataQuery.Data> {
  public companion object {
    /**
     * This id and queryText are handed out together through c() and d(). Editing queryText without
     * changing this id leaves the two out of step.
     */
    public const val OPERATION_ID: String =
        "874b82cc7f54a494666dab6842a61467d324c05acd93736824f3c8fac1e91f3a"

    public const val OPERATION_NAME: String = "getToolkitData"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, which has no backslash escape. The
     * selected fields mirror Resource, Context and Component below.
     */
    public val queryText: String
      get() = """query getToolkitData(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { query { getToolkitData(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { resources { name title description resourceType url isLocked duration thumbImageName categoryName context { name index } } components { uid name type subType props } } } }"""
  }

  // Writes the operation variables.
  public override fun a(writer: g_2,
      customScalarAdapters: j_2) {
    TherapyNameInputAdapter.b(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  public override fun b(): b_2<Data> = GetToolkitDataResponseAdapter.d()

  // Operation id.
  public override fun c(): String = OPERATION_ID

  // Query document.
  public override fun d(): String = queryText

  public override fun name(): String = OPERATION_NAME

  public data class Data(
    public val query: Query,
  ) : v_2.a_2

  public data class Query(
    public val getToolkitData: GetToolkitData,
  )

  public data class GetToolkitData(
    public val resources: List<Resource>,
    public val components: List<Component>,
  )

  /**
   * Every field is nullable, so a resource may come back with any field absent.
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
   * Unlike Resource, every field here is declared non-null. props is kept as a plain String.
   */
  public data class Component(
    public val uid: String,
    public val name: String,
    public val type: TriggerType,
    public val subType: String,
    public val props: String,
  )
}
