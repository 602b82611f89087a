package content.action

import activity.ActivityState
import app.content.ContentActionsChecker
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import io.reactivex.rxjava3.core.Observable

class ContentActionExecutor(private val contentActionResolver: ContentActionResolver): ContentActionsChecker {

    // Evaluates a list of ContentActions, waiting for each before continuing
    // into the rest of the ContentActions
    override fun check(actions: List<ContentAction>, launchActivity: ((ActivityState) -> Unit)?): Observable<Boolean> {

        // Each action is resolved, and its coordinator or launch started, only when its Observable
        // is subscribed, so the returned chain runs in order. Each later Observable is
        // subscribed on every true emission of the one before; a false ends the chain with false.
        // A null result stops the chain. An empty list yields false.
        return actions
            .map{ action ->
                Observable.defer<Boolean> {
                when(val contentActionResult = contentActionResolver.resolve(action)){
                    is ContentActionResult.ObservableResult -> contentActionResult.result.toObservable()

                    // Start the coordinator with its params
                    is ContentActionResult.ActionCoordinator -> {
                        contentActionResult.coordinator.start(contentActionResult.params)
                        Observable.just(true)
                    }
                    is ContentActionResult.ActivityLaunchAction -> {
                        with(contentActionResult){
                            // The caller's handler sees the nav event first; with no handler, the
                            // event is dropped.
                            formFieldNavEvent?.let{
                                launchActivity?.invoke(it)
                            }
                            this.launchActivity.invoke()
                        }
                        Observable.just(true)
                    }
                    null -> Observable.error<Boolean>(Throwable("Resolved action was null"))
                }
                }
            }.reduceOrNull{ acc, next ->
                acc.flatMap { if (it) next else Observable.just(false) }
            } ?:  Observable.just(false)
    }

}
