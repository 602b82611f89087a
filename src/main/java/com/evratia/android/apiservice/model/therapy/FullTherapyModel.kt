/*
 * Pairs a therapy's dehydrated model, read from the JSON key therapy, with the list of its
 * hydrated models, read from contents.
 */
package com.evratia.android.apiservice.model.therapy

import com.evratia.android.apiservice.model.therapy.dehydrated.TherapyDeyhdratedModel
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullTherapyModel(
  @Json(name = "therapy") val dehydrated: TherapyDeyhdratedModel,
  @Json(name = "contents") val hydrated: List<TherapyHydratedModel>
) {

  companion object {}

}
