package app.content

import activity.ActivityState
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import et.k_2

interface ContentActionsChecker {
    /**
     * The result is a Boolean wrapped in k_2; startGoal is called with an ActivityState.
     */
    fun check(actions: List<ContentAction>, startGoal: (ActivityState) -> Unit): k_2<Boolean>
}
