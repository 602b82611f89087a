/*
 * Carries the optional parameters of a dynamic token as a Moshi-mapped class. It groups assessment
 * fields such as scoreId and weight, resource and format strings, and reference objects pointing
 * into constants, user output, activity records and personal model data. It also holds display
 * flags, a limit, content actions and a title. Its JSON keys match the property names except
 * userOutputPathList, which is read from userOutputPaths.
 */
package com.evratia.android.therapycontext.model.hydrate.token

import com.evratia.android.therapycontext.model.activity.ActivityRecordFetchInfo
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import com.evratia.android.therapycontext.model.hydrate.UserOutputPath
import com.evratia.android.therapycontext.model.hydrate.personalmodel.PersonalModelDataRef
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so any subset of keys parses: the lists default to empty,
 * hideCauses and hideStressors to false, and the rest to null. Because the hide flags are
 * nullable, an explicit JSON null gives null rather than false.
 */
@JsonClass(generateAdapter = true)
class DynamicTokenParam(
    @Json(name = "name") val name: String? = null,

    /** Assessment related. */
    @Json(name = "assessmentName") val assessmentName: String? = null,
    @Json(name = "scoreId") val scoreId: String? = null,
    @Json(name = "format") val format: String? = null,
    @Json(name = "weight")  val weight: String? = null,

    @Json(name = "resourceName") val resourceName: String? = null,
    @Json(name = "pmFormat") val pmFormat: String? = null,

    @Json(name = "categoriesRef") val categoriesRef: ConstantsPath? = null,
    @Json(name = "optionsByCategoryRef") val optionsByCategoryRef: ConstantsPath? = null,
    @Json(name = "optionsRef") val optionsRef: UserOutputPath? = null,
    @Json(name = "entriesRef") val entriesRef: ConstantsPath? = null,
    @Json(name = "activityRecordsRef") val activityRecordsRef: ActivityRecordFetchInfo? = null,
    @Json(name = "pmDataRef") val pmDataRef: PersonalModelDataRef? = null,
    @Json(name = "scoreRef") val scoreRef: UserOutputPath? = null,

    @Json(name = "score") val score: Int? = null,

    @Json(name = "sourceOptionsRef") val sourceOptionsRef: ConstantsPath? = null,
    @Json(name = "mapRef") val mapRef: ConstantsPath? = null,
    @Json(name = "filterOptionsRef") val filterOptionsRef: UserOutputPath? = null,
    @Json(name = "userOutputPaths") val  userOutputPathList: List<String> = emptyList(),
    @Json(name = "hideCauses") val hideCauses: Boolean? = false,
    @Json(name = "hideStressors") val hideStressors: Boolean? = false,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "actions") val actions: List<ContentAction> = emptyList(),
    @Json(name = "title") val title: String? = null
)
