/*
 * Describes a journey map as phases over a span of days, built either from a parsed JSON model or
 * from a query result.
 */
package app.therapy.model

import app.journey.PhaseInfoModel
import com.evratia.android.api.GetJourneyMapInfoQuery
import com.evratia.android.apiservice.model.therapy.dehydrated.journeymap.JourneyMapJsonModel

data class JourneyMapResponse(
    val title: String,
    val currentDayIndex: Int?,
    val currentDayProgress: Double?,
    val numberOfDays: Int,
    val phaseList: List<PhaseInfoModel>
){
    companion object Factory {
        /**
         * Title and progress come from the parsed model but day index and count from the
         * arguments; every phase is converted, one entry per phase.
         */
        fun fromJsonModel(currentDayIndex: Int, numberOfDays: Int, jsonParsedModel: JourneyMapJsonModel): JourneyMapResponse {
            return JourneyMapResponse(
                title = jsonParsedModel.title,
                currentDayIndex = currentDayIndex,
                currentDayProgress = jsonParsedModel.currentDayProgress,
                numberOfDays = numberOfDays,
                phaseList = jsonParsedModel.phases.map { PhaseInfoModel.fromJson(it) }
            )
        }

        /**
         * A missing day index becomes -1, so this never yields null there; phases where
         * PhaseInfoModel.from returns null are dropped, so 5 phases with one null give 4.
         */
        fun fromResponse(response: GetJourneyMapInfoQuery.GetJourneyMapInfo): JourneyMapResponse {
            return JourneyMapResponse(
                title = response.title,
                currentDayIndex = response.currentDayIndex ?: -1,
                currentDayProgress = response.currentDayProgress,
                numberOfDays = response.numberOfDays,
                phaseList = response.phases.mapNotNull { PhaseInfoModel.from(it) }
            )
        }
    }
}
