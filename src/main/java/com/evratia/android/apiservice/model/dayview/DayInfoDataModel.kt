/*
 * Holds the content of one therapy day as a data class that Moshi can read and write, and builds
 * it from a GetTherapyDayInfoQuery.DayInfo response. The companion's fromResponse copies the
 * scalar fields directly. It hands each topic and tool to that model's own fromResponse factory.
 */
package com.evratia.android.apiservice.model.dayview

import com.evratia.android.api.GetTherapyDayInfoQuery
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayInfoDataModel(
    @Json(name = "dayIndex")
    val dayIndex: Int,
    @Json(name = "contentName")
    val contentName: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "completionMessage")
    val completionMessage: CompletionMessageModel,
    @Json(name = "topics")
    val topics: List<TopicDataModel>,
    @Json(name = "tools")
    val tools: List<ToolDataModel>
) {
    companion object DayInfoDataModelFactory {

        /**
         * A null completionMessage becomes a model with empty title and message. A null tools list
         * becomes an empty list. mapNotNull drops every tool whose factory returns null. Topics
         * are mapped one for one, with no null filtering.
         */
        fun fromResponse(response: GetTherapyDayInfoQuery.DayInfo): DayInfoDataModel {
            return DayInfoDataModel(
                dayIndex = response.dayIndex,
                contentName = response.contentName,
                title = response.title,
                completionMessage = CompletionMessageModel(
                    title = response.completionMessage?.title.orEmpty(),
                    message = response.completionMessage?.body.orEmpty()
                ),
                topics = response.topics.map { TopicDataModel.fromResponse(it) },
                tools = response.tools?.mapNotNull{ it -> ToolDataModel.fromResponse(it)} ?:  emptyList()
            )
        }
    }
}
