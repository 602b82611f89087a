/*
 * Runs an AuthAction and reports the outcome as an Observable<Boolean>. Logout reschedules the
 * daily reminder with null info and then relays the repository's logged-in stream. Unknown logs an
 * error and emits false.
 */
package app.session

import android.util.Log
import app.auth.AuthAction
import app.context.di.DailyReminderScheduler
import authentication.AuthenticationRepository
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable

fun AuthAction.handleButtonAction(
    authRepository: AuthenticationRepository,
    notificationUtils: DailyReminderScheduler,
): Observable<Boolean> =
    when (this) {
        AuthAction.Logout -> {
            notificationUtils.scheduleDailyReminder(info = null)
            // The logged-in value is dropped and each emission becomes true. The stream is routed
            // through a LATEST-backpressured Flowable before it is turned back into an Observable.
            Observable.fromPublisher(authRepository.fetchLoggedIn().map { true }.toFlowable(BackpressureStrategy.LATEST))
        }

        AuthAction.Unknown -> {
            Log.e("ButtonActionHandle", "unknown button action")
            Observable.just(false)
        }
    }
