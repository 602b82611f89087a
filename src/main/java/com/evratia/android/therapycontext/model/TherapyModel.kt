/*
 * Pairs a dehydrated therapy description, read from the JSON key "therapy", with its hydrated
 * content list from "contents"; the JsonClass annotation asks Moshi to generate its adapter.
 */
package com.evratia.android.therapycontext.model

import com.evratia.android.apiservice.model.therapy.dehydrated.TherapyDeyhdratedModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TherapyModel(
    @Json(name = "therapy") val dehydrated: TherapyDeyhdratedModel,
    @Json(name = "contents") val hydrated: List<TherapyContentModel>
){
    companion object {

    }
}
