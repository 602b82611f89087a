/*
 * Declares the calls that list, update and unlock a therapy's activities, returned as RxJava
 * streams.
 */
package service

import app.activity.ActivityModel
import app.activity2.ActivityType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** Reads, updates and unlocks a therapy's activities. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface ActivityService {
    /**
     * Scoped by therapy name and version only; unlike the calls below, it takes no variant name.
     */
    fun getAllActivities(therapyName: String, therapyVersion: String): Observable<List<ActivityModel>>

    /**
     * Update and unlock take the same arguments, and each emits one ActivityModel.
     */
    fun updateActivity(
        type: ActivityType,
        numberOfEntriesAssigned: Int,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Single<ActivityModel>

    fun unlockActivity(
        type: ActivityType,
        numberOfEntriesAssigned: Int,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Single<ActivityModel>
}
