package com.evratia.android.apiservice.model.therapy.dehydrated

import com.squareup.moshi.Json

/** A resource of the dehydrated therapy (onboarding, resource content, assessments), named as its hydrated content. */
data class ResourceModel(
    @Json(name = "name") val name: String
)
