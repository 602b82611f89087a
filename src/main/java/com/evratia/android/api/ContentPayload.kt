/*
 * Holds a content name, a path list and a JSON object, and writes them into a new org.json
 * JSONObject under three fixed keys.
 */
package com.evratia.android.api

import org.json.JSONArray
import org.json.JSONObject

class ContentPayload(private val contentName: String?, private val contentPath: List<String>?, private val calveLin: JSONObject?)  {

    companion object {
        const val contentNameKey: String = "contentName"
        const val contentPathKey: String = "contentPath"
        const val calveLinKey: String = "calveLin"
    }

    fun toJson(): JSONObject {
        // A null name is written as an empty string, while a null calveLin makes put drop that key
        // entirely.
        return JSONObject()
            .put(contentNameKey, contentName ?: "")
            .put(contentPathKey, JSONArray(contentPath))
            .put(calveLinKey, this.calveLin)
    }
}
