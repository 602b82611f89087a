/*
 * Builds the result model of an activity-record upsert mutation from its nullable response object.
 * It pairs the parsed record with the activity's entry totals, and a missing response raises
 * ApiFailureException.
 */
package app.activity

import app.activity2.RecordUpdatable
import app.errors.ApiFailureException
import com.evratia.android.api.UpsertActivityRecordMutation

class ActivityRecordUpdateModel(
    private val numberOfRecords: Int,
    private val numberOfCompletedRecords: Int,
    override val record: ActivityRecord
) : RecordUpdatable {
    companion object {
        /**
         * The record is converted through ActivityRecord.Factory, while both counts come from the
         * activity object that the response carries.
         */
        fun parse(upsertResult: UpsertActivityRecordMutation.UpsertActivityRecord?): ActivityRecordUpdateModel {
            if (upsertResult == null) {
                throw ApiFailureException("Unable to parse ActivityRecordUpdateModel: upsertResult is null")
            }
            val record = ActivityRecord.Factory.fromRecordData(upsertResult.record)
            val numberOfRecords = upsertResult.activity.numberOfEntries
            val numberOfCompletedRecords = upsertResult.activity.numberOfEntriesCompleted

            return ActivityRecordUpdateModel(numberOfRecords, numberOfCompletedRecords, record)
        }
    }
}
