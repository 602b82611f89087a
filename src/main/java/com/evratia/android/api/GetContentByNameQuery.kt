/*
 * Defines a GraphQL query that fetches one content entry by content name, therapy version and
 * therapy name. Its three string fields become the request variables through an input adapter, and
 * the response is read into Data through GetContentByNameAdapter. id() and document() return the
 * values held in the companion object, so the identifier and query text sit in one place.
 * Data.getContentByName is nullable, so callers must handle a missing entry.
 */
package com.evratia.android.api

import app.api.adapters.GetContentByNameAdapter
import app.api.adapters.TherapyContentInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetContentByNameQuery(
  val contentName: kotlin.String,
  val therapyVersion: kotlin.String,
  val therapyName: kotlin.String
) : com.apollographql.apollo3.api.Query<GetContentByNameQuery.Data> {
  // Writes the query variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // The query passes itself, so the adapter can read all three fields, which are non-null to
    // match the String! variables.
    TherapyContentInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data
  override fun adapter(): Adapter<GetContentByNameQuery.Data> {
    return GetContentByNameAdapter.obj(false)
  }

  // Operation id
  override fun id(): kotlin.String {
    // This literal must stay equal to OPERATION_ID.
    return "ccfe35aad9d20951c5689fa2f15259c6807ca0cc81a28726282361f78bcbbf44"
  }

  // Operation document
  override fun document(): kotlin.String {
    return getDocument()
  }

  override fun name(): kotlin.String {
    return "getContentByName"
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  data class Data(
    val getContentByName: GetContentByName?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Fields mirror the selection set in getDocument; name and title are non-null, and prerequisites
   * may hold null items.
   */
  data class GetContentByName(
    val type: kotlin.String?,
    val prerequisites: kotlin.collections.List<kotlin.String?>?,
    val name: kotlin.String,
    val title: kotlin.String,
    val description: kotlin.String?,
    val props: kotlin.String?
  )

  companion object {
    const val OPERATION_ID: kotlin.String = "ccfe35aad9d20951c5689fa2f15259c6807ca0cc81a28726282361f78bcbbf44"

    const val OPERATION_NAME: kotlin.String = "getContentByName"

    /**
     * Each dollar sign is escaped so Kotlin keeps it as GraphQL variable syntax.
     */
    fun getDocument(): kotlin.String = "query getContentByName(\$contentName: String!, \$therapyVersion: String!, \$therapyName: String!) { getContentByName(contentName: \$contentName, therapyVersion: \$therapyVersion, therapyName: \$therapyName) { type prerequisites name title description props } }"
  }
}
