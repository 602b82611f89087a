package com.evratia.android.api

import app.api.adapters.ScopedContentsAdapter
import app.api.adapters.GetScopedContentsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetScopedContentsQuery(
    val therapyName: String,
    val therapyVersion: String,
    val anchorContentName: String
) : com.apollographql.apollo3.api.Query<GetScopedContentsQuery.Data> {

    companion object {
        /**
         * id() returns this same literal rather than referencing it, so a change here must be made
         * in both places.
         */
        const val OPERATION_ID = "16e465ab9415505fcab75cdbb9c55bfc8c704d699267b96bf63ed918682ca74c"
        const val OPERATION_NAME = "getScopedContents"
        /**
         * Variable names in this text must match the ones written by serializeVariables(), and the selected fields
         * must match the Data classes below.
         */
        fun getQueryText(): String = "query getScopedContents(\$therapyName: String!, \$therapyVersion: String!, \$anchorContentName: String!) { getScopedContents(therapyName: \$therapyName, therapyVersion: \$therapyVersion, anchorContentName: \$anchorContentName) { contentOutline contents { type prerequisites name title description props } } }"
    }

    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetScopedContentsQueryVariablesAdapter.toJson(writer, customScalarAdapters, value = this)
    }

    // Adapter for the response data.
    override fun adapter(): Adapter<Data> = ScopedContentsAdapter.obj(false)

    // Operation id.
    override fun id(): String = "16e465ab9415505fcab75cdbb9c55bfc8c704d699267b96bf63ed918682ca74c"
    // Query document.
    override fun document(): String = getQueryText()
    /**
     * Returns the same text as OPERATION_NAME; keep the two equal.
     */
    override fun name(): String = "getScopedContents"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    data class Data(
        val getScopedContents: GetScopedContents
    ) : com.apollographql.apollo3.api.Query.Data

    data class GetScopedContents(
        val contentOutline: String,
        val contents: List<Content>
    )

    data class Content(
      val type: String,
      val prerequisites: List<String?>?,
      val name: String,
      val title: String,
      val description: String,
      val props: String?
    )
}
