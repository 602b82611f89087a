/*
 * Bundles an activity type, therapy name and version, an optional variant and nullable start and
 * end dates into one value.
 */
package app.therapy.input

import app.activity2.ActivityType
import java.util.Date

data class ActivityGetAllRecordsInput(
    val type: ActivityType,
    val therapyName: String,
    val therapyVersion: String,
    val variantName: String? = null,
    val startDate: Date?,
    val endDate: Date?,
)
