/*
 * Holds one topic of a therapy day with JSON names mapped to its properties, and keeps the raw
 * status string alongside a parsed ProgressStatus. The companion builds an instance from a
 * GetTherapyDayInfoQuery.Topic response.
 */
package com.evratia.android.apiservice.model.dayview

import com.evratia.android.api.GetTherapyDayInfoQuery
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import status.ProgressStatus

@JsonClass(generateAdapter = true)
data class TopicDataModel(
	@Json(name = "title")
	val title: String,
	@Json(name = "progress")
	val progress: Float,
	@Json(name = "contentName")
	val contentName: String,
	@Json(name = "resumeContentName")
	val resumeContentName: String?,
	@Json(name = "status")
	val statusStr: String,
	@Json(name = "duration")
	val duration: Int
) {
	/**
	 * Computed once at construction; if no ProgressStatus entry has a raw value equal to
	 * statusStr, the result is Unknown instead of an error.
	 */
	val status: ProgressStatus = ProgressStatus.values().firstOrNull { it.raw == statusStr } ?: ProgressStatus.Unknown
	
	companion object ResponseFactory {
		fun fromResponse(response: GetTherapyDayInfoQuery.Topic) = TopicDataModel(
			title = response.title,
			progress = response.progress?.toFloat() ?: 0f ,
			contentName = response.contentName,
			resumeContentName = response.resumeContentName,
			statusStr = response.status,
			duration = response.duration
		)
	}
}
