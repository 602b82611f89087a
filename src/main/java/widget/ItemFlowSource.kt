package widget

import io.reactivex.rxjava3.core.Observable

/** A widget that emits the user's actions on it, such as clicks. */
interface ItemFlowSource {
    fun actions(): Observable<Action>
}
