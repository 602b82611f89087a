/*
 * Looks up the calveLin object for the receiver string and saves it under the
 * UserDismissedMessages screen key, whatever the receiver, returning the save as a Single.
 */
package therapy2

import android.util.Log
import app.keys.ScreenKey
import app.alnoro.LessonContentView as TherapySessionManager
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

fun String.updateCalveLin(therapyStateManager: TherapySessionManager): Single<JSONObject> {
    Log.d("TherapyRepository", "updateCalveLinFromComponent")
    val calveLin = therapyStateManager.getCalveLinFor(this)

    return therapyStateManager.saveCalveLinSingle(ScreenKey.UserDismissedMessages.rawValue, calveLin)
}
