/*
 * Builds a phase model, including its ordered day list, from either the GraphQL query phase or the
 * parsed JSON phase. Each day goes through JourneyDayInfoModel's matching factory.
 */
package app.journey

import com.evratia.android.api.GetJourneyMapInfoQuery
import com.evratia.android.apiservice.model.therapy.dehydrated.journeymap.PhaseJsonModel

data class PhaseInfoModel(
    val title: String,
    val name: String,
    val startDayIndex: Int,
    val endDayIndex: Int,
    val dayList: List<JourneyDayInfoModel>
) {

    companion object {
        /**
         * A null phase gives null rather than an empty model, so callers must handle absence. Days
         * keep the response order.
         */
        fun from(response: GetJourneyMapInfoQuery.Phase?): PhaseInfoModel? =
            response?.let {
                PhaseInfoModel(
                    response.title,
                    response.name,
                    response.startDayIndex,
                    response.endDayIndex,
                    response.days.map { JourneyDayInfoModel.from(it) })
            }

        /**
         * Unlike from(), both the JSON input and the result are non-null.
         */
        fun fromJson(jsonParsedModel: PhaseJsonModel): PhaseInfoModel = PhaseInfoModel(
            jsonParsedModel.title,
            jsonParsedModel.name,
            jsonParsedModel.startDayIndex,
            jsonParsedModel.endDayIndex,
            jsonParsedModel.days.map { JourneyDayInfoModel.fromJson(it) })
    }
}
