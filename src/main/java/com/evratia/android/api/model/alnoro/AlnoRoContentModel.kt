/*
 * Maps a content block from JSON through a Moshi-generated adapter, using the keys named in the
 * Json annotations.
 */
package com.evratia.android.api.model.alnoro

import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Only activityRecordsRef is non-null, so the generated adapter rejects JSON where it is missing
 * or null, while heading, format and entriesRef may be absent.
 */
@JsonClass(generateAdapter = true)
class AlnoRoContentModel(
    @Json(name = "heading") val heading: String?,
    @Json(name = "format") val format: String?,
    @Json(name = "entriesRef") val entriesRef: ConstantsPath?,
    @Json(name = "activityRecordsRef") val activityRecordsRef: ActivityRecordFetchInfo,
) {
  companion object {
    private val moshiAdapter: JsonAdapter<AlnoRoContentModel> =
        Moshi.Builder().build().adapter(AlnoRoContentModel::class.java)
  }
}
