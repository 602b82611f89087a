/*
 * Holds a nullable constants string plus requirement and resource lists for a layout. It is built
 * either from a query result through fromData or from JSON through its companion adapter.
 */
package com.evratia.android.apiservice.model.layoutcontext

import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.evratia.android.core.json.DataToString
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextModelForLayout(
    @DataToString val constants: String?,
    val requirements: List<Requirement>,
    val resources: List<TherapyHydratedModel>
) {
    companion object Factory {
        /**
         * Null lists become empty. Null entries, and entries the converter maps to null, are
         * dropped, so both lists are non-null but may be shorter than the source.
         */
        fun fromData(data: GetLayoutContextQuery.Context): ContextModelForLayout {
            return ContextModelForLayout(
                data.constants,
                data.requirements?.mapNotNull { it?.let { it1 -> Requirement.fromContext(it1) } } ?: emptyList(),
                data.resources?.mapNotNull { it?.let { it1 ->
                    TherapyHydratedModel.fromData(it1) } } ?: emptyList()
            )
        }
    }
}
