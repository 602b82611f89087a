/*
 * Copies Android lifecycle events of the current LifecycleOwner into a MutableLiveData as
 * LifecycleEvent values. setupLifecycleListener builds the observer with getLifecycleObserver and
 * registers it inside a DisposableEffect keyed on the lifecycle. It removes the observer when the
 * effect is disposed or the lifecycle changes.
 */
package auth.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData

import auth.navigation.LifecycleEvent

@Composable
fun getLifecycleObserver(lifecycleEvents: MutableLiveData<LifecycleEvent>): LifecycleEventObserver {
    // ON_ANY and any other event map to UNKNOWN. The value setter updates observers synchronously;
    // LiveData requires it on the main thread, where lifecycle events are dispatched.
    return LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> lifecycleEvents.value = LifecycleEvent.CREATE
            Lifecycle.Event.ON_START -> lifecycleEvents.value = LifecycleEvent.START
            Lifecycle.Event.ON_RESUME -> lifecycleEvents.value = LifecycleEvent.RESUME
            Lifecycle.Event.ON_STOP -> lifecycleEvents.value = LifecycleEvent.STOP
            Lifecycle.Event.ON_PAUSE -> lifecycleEvents.value = LifecycleEvent.PAUSE
            Lifecycle.Event.ON_DESTROY -> lifecycleEvents.value = LifecycleEvent.DESTROY
            else -> lifecycleEvents.value = LifecycleEvent.UNKNOWN
        }
    }
}

@Composable
fun setupLifecycleListener(lifecycleEvents: MutableLiveData<LifecycleEvent>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // A fresh observer is built on every recomposition. The effect keeps the one captured when it
    // last started until the lifecycle key changes.
    val observer = getLifecycleObserver(lifecycleEvents)
    DisposableEffect(lifecycle) {
        // Adding an observer to a lifecycle that is already started replays the events up to the
        // current state, so CREATE, START and RESUME can arrive right away.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
