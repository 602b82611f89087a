/*
 * Declares the calls that read and save activity records. Each call is scoped by therapy name,
 * therapy version and an optional variant name.
 */
package service

import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import org.json.JSONObject

/** Reads and saves the records of an activity. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface ActivityRecordService {
    /**
     * Both date bounds are nullable, so the range may be open at either end. The lists of records
     * arrive as an Observable.
     */
    fun getActivityRecords(
        type: ActivityType,
        startDate: Date?,
        endDate: Date?,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Observable<List<ActivityRecord>>

    /**
     * Saves one record, addressed by key and date, with its status and JSON payload. It emits a
     * single update result.
     */
    fun updateActivityRecord(
        type: ActivityType,
        key: String,
        date: Date,
        status: ActivityRecordStatus,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Single<ActivityRecordUpdateModel>
}
