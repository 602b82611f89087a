/*
 * Builds an update around the GoalsRecord made from an activity update model, and gives null when
 * that record yields no entry.
 */
package goals.records

import app.activity.ActivityRecordUpdateModel
import app.activity2.RecordUpdatable

class ActivityRecordUpdate(
	override val record: GoalsRecord
) : RecordUpdatable {

	companion object Factory {
		fun fromUpdateModel(activityRecordUpdateModel: ActivityRecordUpdateModel): ActivityRecordUpdate? {
			val record = GoalsRecord.fromActivityRecord(activityRecordUpdateModel.record)
			// The GoalsRecord is built either way, but it is kept only if its parsed entry is
			// non-null.
			return record.entry?.let {
				ActivityRecordUpdate(record = record)
			}
		}
	}
}
