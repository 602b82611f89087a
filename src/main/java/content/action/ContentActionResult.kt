/*
 * Three ways a resolved content action can be carried out: by awaiting a Single's Boolean, by
 * starting a dialog coordinator with params, or by launching an activity.
 */
package content.action

import activity.ActivityState
import android.os.Parcelable
import io.reactivex.rxjava3.core.Single
import navigation2.DialogHost
import navigation2.DialogParams

sealed class ContentActionResult{

    data class ObservableResult(val result: Single<Boolean>) : ContentActionResult()
    data class ActionCoordinator(val coordinator: DialogHost<Parcelable, DialogParams>, val params: DialogParams) : ContentActionResult()
    data class ActivityLaunchAction(val formFieldNavEvent: ActivityState? = null, val launchActivity: () -> Unit) : ContentActionResult()
}
