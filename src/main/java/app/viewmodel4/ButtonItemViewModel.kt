/*
 * Turns taps on a profile button into navigation actions. bind sets the label and stores the
 * button's AuthAction in a BehaviorSubject. click pushes Unit into a second subject, and
 * clickActions pairs each click with the latest stored action to emit an ActionNavigation.
 */
package app.viewmodel4

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthAction
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import widget.Action
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.api.model.profile.props.ButtonProps
import io.reactivex.rxjava3.core.Observable
import ui.events.NavigationEvent

class ButtonItemViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
    private val clickSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    private var actionSubject: BehaviorSubject<AuthAction> = BehaviorSubject.create()

    /**
     * withLatestFrom drops any click that arrives before an action has been bound, so a button
     * that was only ever bound with a null actionEnum emits nothing.
     */
    val clickActions: Observable<Action> =
        clickSubject.withLatestFrom<AuthAction, Action>(actionSubject) { _, t2 ->
            NavigationEvent.ActionNavigation(action = t2)
        }

    private val label = MutableLiveData<String>()
    val labelLive: LiveData<String> = label.asLiveData()

    fun click() {
        clickSubject.onNext(Unit)
    }

    fun bind(buttonProps: ButtonProps) {
        label.value = buttonProps.title ?: ""
        buttonProps.actionEnum?.let {
            actionSubject.onNext(it)
        } ?: Log.e("ButtonItemWidget", "cannot assign action as the enum is null")
    }
}
