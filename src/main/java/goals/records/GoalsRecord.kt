/*
 * Copies an activity record's key, date, payload and status into a goals record, and parses the
 * payload into a GoalsEntry on demand.
 */
package goals.records

import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import com.evratia.android.beldebex.model.record.GoalsEntry
import org.json.JSONObject
import java.util.Date

class GoalsRecord(

	val key: String,

	val date: Date,

	val payload: JSONObject,

	val status: ActivityRecordStatus,
) {

	/**
	 * Parsed from the payload's JSON text on first access and then reused. Its nullable result is
	 * what ActivityRecordUpdate checks.
	 */
	val entry by lazy {
		GoalsEntry.fromJson(payload.toString())
	}

	companion object Factory {
		fun fromActivityRecord(activityRecord: ActivityRecord) = with(activityRecord) {
			GoalsRecord(
				key = key,
				date = date,
				payload = payload,
				status = status,
			)
		}
	}
}
