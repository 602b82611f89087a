/*
 * Names an assessment entry with an optional index and can turn itself into an org.json JSONObject
 * by serializing through Moshi.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONException
import org.json.JSONObject
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference

@JsonClass(generateAdapter = true)
class AssessmentEntryModel(
    @Json(name = "name") val name: String,
    @Json(name = "entryIndex") val entryIndex: Int?
) {
    val key: ContentReference get() = ContentReference.fromName(name)

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // A new Moshi instance is built on every call and finds AssessmentEntryModelJsonAdapter
        // through the JsonClass annotation; JSONObject then parses the resulting string again.
        val adapter: JsonAdapter<AssessmentEntryModel> = Moshi.Builder()
            .build().adapter(AssessmentEntryModel::class.java)

        return JSONObject(adapter.toJson(this))
    }
}
