package com.evratia.android.common.data.therapy.models

import com.evratia.android.core.model.FormFieldOption
import therapy.activities.BelvotiaCategory
import com.squareup.moshi.Json

interface BelvotiaConfigurationInterface {
    val categories: List<BelvotiaCategory>

    /**
     * Serialized under the same optionsByCategory key that BelvotiaConfiguration.fromJson reads.
     */
    @Json(name = "optionsByCategory")
    val optionsByCategoryName: Map<String, List<FormFieldOption>>
}
