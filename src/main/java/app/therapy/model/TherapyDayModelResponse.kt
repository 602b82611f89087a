/*
 * Builds the day model from a day-info query record. It copies the day index and the day count,
 * converts the day info, and parses each raw component entry into a component response.
 */
package app.therapy.model

import com.evratia.android.api.GetTherapyDayInfoQuery
import com.evratia.android.apiservice.model.dayview.DayInfoDataModel
import com.evratia.android.apiservice.model.response.ComponentResponse

data class TherapyDayModelResponse(val currentDayIndex: Int?, val numberOfDays: Int, val dayInfoModel: DayInfoDataModel, val components: List<ComponentResponse>) {

    companion object {
        fun fromResponse(response: GetTherapyDayInfoQuery.GetTherapyDayInfoRecord): TherapyDayModelResponse {
            val currentDayIndex = response.currentDayIndex
            val numDays = response.numberOfDays
            // Null entries are passed to fromJson as empty strings. Any entry for which fromJson
            // returns null is dropped, so the list can be shorter than the raw one.
            val components = response.dayInfo.components.mapNotNull {
                ComponentResponse.fromJson(it ?: "")
            }
            val dayInfoDataModel = DayInfoDataModel.fromResponse(response.dayInfo)
            return TherapyDayModelResponse(currentDayIndex, numDays, dayInfoDataModel, components)
        }
    }
}
