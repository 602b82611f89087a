/*
 * Holds a slider's numeric range, unit label, default value and range labels. The labels can come
 * inline from JSON, or loadRangeLabels can fill them later from a JSON array found in a constants
 * document at the path held by rangeLabelsRef.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import app.core.livedata.jsonArrayAtPath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SliderFieldInfoModel(
    @Json(name = "range") val range: List<Int> = emptyList(),
    @Json(name = "unitLabel") val unitLabel: String?,
    @Json(name = "rangeLabelsRef") val rangeLabelsRef: ConstantsPath?,
    @Json(name = "rangeLabels") var rangeLabels: List<String> = emptyList(),
    @Json(name = "defaultValue")  val defaultValue: Int?,
) {

    /**
     * Reads range as [start, end], so [0, 10] gives 0..10; the result is null when range is empty.
     */
    val rangeBounds: ClosedRange<Int>?
        get() = if (range.isNotEmpty()) IntRange(range[0], range[1]) else null

    /**
     * Leaves rangeLabels unchanged when jsonString or rangeLabelsRef is null or the path yields no
     * array. Otherwise it replaces rangeLabels with every array element read as a string, in array
     * order.
     */
    fun loadRangeLabels(jsonString: String?) {
        jsonString?.let { data ->
            rangeLabelsRef?.let { labelsRef ->
                val jsonArray = data.jsonArrayAtPath(labelsRef.constantsPath)

                if (jsonArray != null) {
                    val labels = mutableListOf<String>()

                    for (i in 0 until jsonArray.length()) {
                        labels.add(jsonArray.getString(i))
                    }

                    this.rangeLabels = labels
                }
            }
        }
    }

    companion object
}
