package login

import app.session2.UserSessionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

/**
 * Hands the session state (logged in or out) from the authentication repository to every repository
 * that reacts to it. A new subscriber gets the latest state first.
 */
class LoginEventDelegate {
    private val sessionStates = BehaviorSubject.create<UserSessionState>()

    fun emit(state: UserSessionState) = sessionStates.onNext(state)

    fun loginEvents(): Observable<UserSessionState> = sessionStates.hide()

    fun events(): Flow<UserSessionState> = sessionStates.asFlow()
}
