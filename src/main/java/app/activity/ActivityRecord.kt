/*
 * Turns activity records returned by the records query or the upsert mutation into ActivityRecord
 * objects, whose JSON payload is what the journal reads through toJson. Both factories follow the
 * same steps: map the type, accept the activity date either as a Date or as a string parsed with
 * TimestampFormat.TimestampDefault, lowercase the status before lookup, and fall back to an empty
 * JSONObject when the payload is null.
 */
package app.activity

import app.activity2.ActivityType
import app.datetime.TimestampFormat
import app.errors.ApiFailureException
import app.journal.JournalJsonConvertible
import app.core.livedata.toJsonObjectOrDefault
import com.evratia.android.api.GetActivityRecordsQuery
import com.evratia.android.api.UpsertActivityRecordMutation
import org.json.JSONObject
import java.util.Date

class ActivityRecord (
    val type: ActivityType,
    val key: String,
    val date: Date,
    val status: ActivityRecordStatus,
    val payload: JSONObject
) : JournalJsonConvertible {

    override fun toJson(): JSONObject {
        // Returns the held payload object itself, so changes made to the result show in the
        // record.
        return payload
    }

    companion object Factory {
        fun fromRecord(record: GetActivityRecordsQuery.GetActivityRecord): ActivityRecord {
            val type = ActivityType.fromActivityTypeEnum(record.type)
            // activityDate is untyped here; a Date value is used as is, only a String is parsed,
            // and any other type throws.
            val dateString = record.activityDate as? String
            var date = record.activityDate as? Date
            if (date == null) {
                if (dateString == null) {
                    throw ApiFailureException("Unable to parse ActivityRecord. dateformat parsing error")
                }

                date = TimestampFormat.TimestampDefault.parse(dateString)
            }
            val key = record.key
            // Status lookup is exact and lowercase, so a raw value of DONE becomes done and maps
            // to Done.
            val status = ActivityRecordStatus.fromRawValue(record.status.rawValue.lowercase())
            val payload = record.payload?.toJsonObjectOrDefault() ?: JSONObject()
            // Throws the same error if parsing left date null.
            if (date != null) {
                return ActivityRecord(
                    type = type,
                    date = date,
                    key = key,
                    status = status,
                    payload = payload,
                )
            } else throw ApiFailureException("Unable to parse ActivityRecord. dateformat parsing error")
        }

        /**
         * Same steps as fromRecord, applied to the record returned by the upsert mutation.
         */
        fun fromRecordData(record: UpsertActivityRecordMutation.Record): ActivityRecord {
            val type = ActivityType.fromActivityTypeEnum(record.type)
            val dateString = record.activityDate as? String
            var date = record.activityDate as? Date
            if (date == null) {
                if (dateString == null) {
                    throw ApiFailureException("Unable to parse ActivityRecord. dateformat parsing error")
                }
                date = TimestampFormat.TimestampDefault.parse(dateString)
            }
            val key = record.key
            val status = ActivityRecordStatus.fromRawValue(record.status.rawValue.lowercase())
            val payload = record.payload?.toJsonObjectOrDefault() ?: JSONObject()
            if (date != null) {
                return ActivityRecord(
                    type = type,
                    date = date,
                    key = key,
                    status = status,
                    payload = payload
                )
            } else throw ApiFailureException("Unable to parse ActivityRecord. dateformat parsing error")
        }
    }

}
