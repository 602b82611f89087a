/*
 * Defines a repository that keeps the latest BelvotiaBundle for each belvotia type in its own
 * BehaviorSubject, alongside network calls to unlock, update and read belvotias. The helpers
 * object holds shared state logic that implementations delegate to. dispatchBelvotia routes a
 * bundle to the subject for its type, disposeSubjects completes all five subjects, and
 * bindLoginEvents passes a login-event stream to the inherited observeLoginEvents.
 */
package pelteno

import android.util.Log
import authentication.LoginEventHandler
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import com.evratia.android.core.activities.model.UnlockBelvotiaModel
import com.evratia.android.core.activities.model.UpdateBelvotiaModel
import belvotia.BelvotiaBundle
import belvotia.BelvotiaType
import app.activity2.ActivityInfoModel
import app.activity2.ConfigPayload
import app.session2.UserSessionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date

/**
 * Each belvotia type has its own subject, so a screen observing one type never receives bundles
 * of another.
 */
interface BelvotiaRepository : LoginEventHandler {
    // - Cached belvotia streams
    val symptomsSubject: BehaviorSubject<BelvotiaBundle>
    val eatingAndStressSubject: BehaviorSubject<BelvotiaBundle>
    val sleepSubject: BehaviorSubject<BelvotiaBundle>
    val exerciseSubject: BehaviorSubject<BelvotiaBundle>
    val dailyActivitySubject: BehaviorSubject<BelvotiaBundle>

    // - Unlocks a belvotia and returns ActivityInfo for toolkit usage state updates
    fun unlockBelvotia(unlockBelvotiaModel: UnlockBelvotiaModel): Observable<ActivityInfoModel>

    // - Persists changes to a belvotia row
    fun updateRecord(entry: BelvotiaActivityRecord): Observable<BelvotiaActivityRecord>

    // - Persists changes to a belvotia
    fun updateBelvotia(updateBelvotiaModel: UpdateBelvotiaModel): Observable<ActivityInfoModel>

    /** Retrieves a [BelvotiaBundle] for a given [BelvotiaType] */
    fun getBelvotia(
        type: BelvotiaType,
        forceNetwork: Boolean
    ): Observable<ConfigPayload>

    /**
     * Default implementations for common state management helpers.
     */
    object BelvotiaRepositoryDefaults {
        // Completing a BehaviorSubject ends the stream for every current observer, and a completed
        // subject ignores any later onNext. After this call, dispatchBelvotia has no visible
        // effect on a subject unless the implementation puts a new one in its place.
        fun disposeSubjects(repository: BelvotiaRepository) {
            repository.apply {
                symptomsSubject.onComplete()
                eatingAndStressSubject.onComplete()
                exerciseSubject.onComplete()
                dailyActivitySubject.onComplete()
                sleepSubject.onComplete()
            }
        }

        fun bindLoginEvents(
            repository: BelvotiaRepository,
            loginEvents: Observable<UserSessionState>
        ) {
            repository.observeLoginEvents(loginEvents)
        }

        fun dispatchBelvotia(
            repository: BelvotiaRepository,
            type: BelvotiaType,
            startDate: Date,
            belvotiaList: List<BelvotiaActivityRecord>
        ) {
            // Each of the five known types selects its matching subject, so ExerciseBelvotia goes
            // to exerciseSubject. Unknown is logged at verbose level and any other type returns
            // silently, and in both cases nothing is emitted.
            val subject = when (type) {
                BelvotiaType.SymptomsBelvotia -> repository.symptomsSubject
                BelvotiaType.EatingAndStressBelvotia -> repository.eatingAndStressSubject
                BelvotiaType.ExerciseBelvotia -> repository.exerciseSubject
                BelvotiaType.DailyActivityBelvotia -> repository.dailyActivitySubject
                BelvotiaType.SleepBelvotia -> repository.sleepSubject
                BelvotiaType.Unknown -> {
                    Log.v(
                        "BelvotiaRepository",
                        "ignoring BelvotiaActivityType.unknown"
                    )
                    return
                }
                else -> return
            }
            // The BehaviorSubject keeps this bundle as its latest value. It replaces the previous
            // bundle for this type and is replayed at once to anyone who subscribes later.
            subject.onNext(BelvotiaBundle(startDate, belvotiaList))
        }
    }
}
