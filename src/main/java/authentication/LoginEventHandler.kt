/*
 * Reacts to session changes, but only when isLoggedIn is false at call time. It then subscribes to
 * the given stream and maps LoggedIn to onLoginRequired and LoggedOut to onLogout, and other
 * states are ignored.
 */
package authentication

import android.util.Log
import app.session2.UserSessionState
import io.reactivex.rxjava3.core.Observable
import rx.ext.subscribeObservable

interface LoginEventHandler {
    fun isLoggedIn(): Boolean

    fun onLoginRequired()

    fun onLogout()

    fun observeLoginEvents(loginEvents: Observable<UserSessionState>) {
        // The check runs once, before subscribing. If the user is already logged in, no
        // subscription is made and later events are never seen.
        if (!isLoggedIn()) {
            loginEvents.subscribeObservable({ sessionState ->
                if (sessionState is UserSessionState.LoggedIn) {
                    onLoginRequired()
                } else if (sessionState == UserSessionState.LoggedOut) {
                    onLogout()
                }
            }, { error ->
                Log.e("Repository", error.stackTraceToString())
            })
        }
    }
}
