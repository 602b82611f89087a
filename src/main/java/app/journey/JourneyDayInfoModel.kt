/*
 * Converts a journey day from either the GraphQL query response or the parsed JSON model into one
 * model. Both paths turn a null description into "" and set progress to 0.0f.
 */
package app.journey

import com.evratia.android.api.GetJourneyMapInfoQuery
import com.evratia.android.apiservice.model.therapy.dehydrated.journeymap.DayJsonModel

data class JourneyDayInfoModel(
    val name: String, val description: String, val progress: Float
) {

    companion object {
        fun from(response: GetJourneyMapInfoQuery.Day) = JourneyDayInfoModel(
            response.name, response.description ?: "", 0.0f
        )

        fun fromJson(jsonParsedModel: DayJsonModel): JourneyDayInfoModel = JourneyDayInfoModel(
            jsonParsedModel.name, jsonParsedModel.description ?: "", 0.0f
        )
    }
}
