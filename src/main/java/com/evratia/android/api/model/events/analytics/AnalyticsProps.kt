/*
 * Holds an analytics event whose props arrive as a string and, at construction, turns that string
 * into a top-level key-value map; input that is not a JSON object gives an empty map.
 */
package com.evratia.android.api.model.events.analytics

import com.evratia.android.core.json.DataToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(
    generateAdapter = true
)
class AnalyticsProps (
    @Json(name = "name") val eventName: String,
    @Json(name = "props") @DataToString val propsString: String
) {
    val propsMap: Map<String, Any> = parseProps(propsString)

    fun parseProps(inputString: String): Map<String, Any> {

        val json = try {
            JSONObject(inputString)
        } catch (e: Exception) {
            null
        }
        if (json == null) {
            return mapOf()
        }

        val map = HashMap<String, Any>()
        for (key in json.keys()) {
            // Values stay as org.json types, so nested objects remain JSONObject and JSON null
            // becomes JSONObject.NULL.
            val value = json.get(key)
            map.put(key, value)
        }

        return map
    }
}
