/*
 * A pair of an optional name and an optional index.
 */
package com.evratia.android.apiservice.model.resource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceContext(
    val name: String?,
    val index: Int?
)
