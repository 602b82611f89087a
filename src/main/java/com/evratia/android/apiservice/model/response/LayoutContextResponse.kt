/*
 * Holds one layout context: required name, title, context and content, plus optional description
 * and version. An instance comes either from JSON through LayoutContextResponseJsonAdapter or from
 * a GetLayoutContextQuery result through fromResponse.
 */
package com.evratia.android.apiservice.model.response

import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.apiservice.model.layoutcontext.ContextModelForLayout
import com.evratia.android.core.json.DataToString

import com.squareup.moshi.JsonClass

/**
 * content carries the DataToString qualifier, so Moshi reads and writes it with the adapter
 * registered for that annotation instead of the plain String one.
 */
@JsonClass(generateAdapter = true)
data class LayoutContextResponse(
  val name: String,
  val title: String,
  val description: String?,
  val version: String?,
  val context: ContextModelForLayout,
  @DataToString val content: String
) {

  companion object {
    /**
     * Copies the query result field for field. Only context is converted, through
     * ContextModelForLayout.fromData.
     */
    fun fromResponse(response: GetLayoutContextQuery.GetLayoutContext): LayoutContextResponse = LayoutContextResponse(
      name = response.name,
      title = response.title,
      description = response.description,
      version = response.version,
      content = response.content,
      context = ContextModelForLayout.fromData(response.context)
    )
  }
}
