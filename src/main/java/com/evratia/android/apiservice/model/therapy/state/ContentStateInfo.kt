/*
 * Carries the saved state of one piece of content: a name, a raw status string and a props string.
 * It can be built from a create-content-state mutation response or from raw JSON. Callers can look
 * up fields by key or read the status as a ProgressStatus.
 */
package com.evratia.android.apiservice.model.therapy.state

import app.errors.ApiFailureException
import com.evratia.android.api.CreateContentStateInput
import com.evratia.android.core.json.DataToString
import com.evratia.android.core.json.DataToStringAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import status2.ProgressStatus

@JsonClass(generateAdapter = true)
data class ContentStateInfo(
    @Json(name = "contentName")
    val contentName: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "props")
    @DataToString
    val props: String
) {
    /**
     * Returns null for any key other than the three field names, including a null key.
     */
    fun getField(key: String?): String? {
        return when (key) {
            "contentName" -> this.contentName
            "status" -> this.status
            "props" -> this.props
            else -> null
        }
    }

    val statusValue: ProgressStatus get() = ProgressStatus.fromRaw(this.status)

    companion object {
        fun fromMutationResponse(
            mutationResponse: CreateContentStateInput.ContentState
        ): ContentStateInfo {
            // A missing contentName aborts with ApiFailureException; props is cast to String, so a
            // value of any other type fails the cast.
            val contentName = mutationResponse.contentName
                ?: throw ApiFailureException("ContentStateWithName missing contentName")
            val status = mutationResponse.status.rawValue
            val props = mutationResponse.props as String
            return ContentStateInfo(contentName, status, props)
        }

        fun fromJson(jsonString: String): ContentStateInfo? {
            // Builds a fresh Moshi instance on every call, registering the DataToString adapter
            // before the Kotlin reflection factory.
            val factory = Moshi.Builder()
                .add(DataToStringAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ContentStateInfo::class.java)
            return factory.fromJson(jsonString)
        }
    }
}
