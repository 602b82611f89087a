package com.evratia.android.api

import app.api.adapters.ScopedContentsAdapter
import app.api.adapters.TherapyInputAdapter4
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

data class GetScopedContentsQuery(
    val therapyName: String,
    val therapyVersion: String,
    val anchorContentName: String
) : z_2<GetScopedContentsQuery.Data> {

    companion object {
        /**
         * c() returns this same literal rather than referencing it, so a change here must be made
         * in both places.
         */
        const val OPERATION_ID = "16e465ab9415505fcab75cdbb9c55bfc8c704d699267b96bf63ed918682ca74c"
        const val OPERATION_NAME = "getScopedContents"
        /**
         * Variable names in this text must match the ones written by a(), and the selected fields
         * must match the Data classes below.
         */
        fun getQueryText(): String = "query getScopedContents(\$therapyName: String!, \$therapyVersion: String!, \$anchorContentName: String!) { getScopedContents(therapyName: \$therapyName, therapyVersion: \$therapyVersion, anchorContentName: \$anchorContentName) { contentOutline contents { type prerequisites name title description props } } }"
    }

    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: j_2) {
        TherapyInputAdapter4.serialize(writer, customScalarAdapters, value = this)
    }

    // Adapter for the response data.
    override fun b(): b_2<Data> = d_2.d(ScopedContentsAdapter, false)

    // Operation id.
    override fun c(): String = "16e465ab9415505fcab75cdbb9c55bfc8c704d699267b96bf63ed918682ca74c"
    // Query document.
    override fun d(): String = getQueryText()
    /**
     * Returns the same text as OPERATION_NAME; keep the two equal.
     */
    override fun name(): String = "getScopedContents"

    data class Data(
        val getScopedContents: GetScopedContents
    ) : v_2.a_2

    data class GetScopedContents(
        val contentOutline: String,
        val contents: List<Content>
    )

    data class Content(
      val type: String,
      val prerequisites: List<String>?,
      val name: String,
      val title: String,
      val description: String,
      val props: String?
    )
}
