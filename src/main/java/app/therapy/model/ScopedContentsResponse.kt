/*
 * Pairs a content outline string with its list of hydrated therapy contents.
 */
package app.therapy.model

import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel

data class ScopedContentsResponse(
    val contentOutline: String,
    val contents: List<TherapyHydratedModel>
)
