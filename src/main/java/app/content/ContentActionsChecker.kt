package app.content

import activity.ActivityState
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import io.reactivex.rxjava3.core.Observable

interface ContentActionsChecker {
    /**
     * The result is a Boolean wrapped in Observable; startGoal is called with an ActivityState.
     */
    fun check(actions: List<ContentAction>, startGoal: ((ActivityState) -> Unit)?): Observable<Boolean>
}
