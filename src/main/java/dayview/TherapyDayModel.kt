/*
 * Holds a therapy day built from its response (the day's info, day count and converted components)
 * and whether it is the current day.
 */
package dayview

import app.session2.BuildConfig
import app.therapy.model.TherapyDayModelResponse
import com.evratia.android.apiservice.model.component.Component

data class TherapyDayModel(
    val currentDayIndex: Int?,
    val numberOfDays: Int,
    val dayInfoModel: DayInfoModel,
    val phaseInfo: PhaseInfo? = null,
    val components: List<Component>,
) {
    // the mock flavor never marks a day as current
    val isCurrentDay = if (BuildConfig.FLAVOR == "mock") {
        false
    } else {
        // For example, currentDayIndex 3 with dayIndex 3 gives true, while a null currentDayIndex
        // gives false.
        currentDayIndex != null && currentDayIndex == dayInfoModel.dayIndex
    }

    companion object {
        /**
         * phaseInfo is left at its null default here.
         */
        fun fromResponse(response: TherapyDayModelResponse) = TherapyDayModel(
            components = response.components.map { Component.fromResponse(it) },
            dayInfoModel = DayInfoModel.fromResponse(response.dayInfoModel),
            currentDayIndex = response.currentDayIndex,
            numberOfDays = response.numberOfDays
        )
    }

}
