package rx.ext

import app.scheduler.android.MainThreadSchedulers.mainThread
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns an [Observable] wrapped in a share/replay operation
 */
fun <T> Observable<T>.shareLatest(): Observable<T> =
    replay(1).refCount()


/**
 * Returns an [Observable] which emits a pair of the current and the previous item
 * @param startWith the initial value used to start the pairing off
 */
fun <T> Observable<T>.pairwiseFrom(startWith: T) =
    this.scan(Pair<T?,T>(null, startWith)) {pair, v->
        if(v != pair.second) {
            // skip(1) drops the (null, startWith) seed, so a new pair's previous value is the last
            // distinct item. With startWith 0 and items 1, 2, the pairs are (0,1) and (1,2).
            pair.second to v
        }else{
            // An item equal to the current one re-emits the previous pair rather than being
            // filtered out. With startWith 0 and items 0, 1, 1, the output is (null,0), (0,1),
            // (0,1).
            pair
        }
    }.skip(1)


/**
 * Returns an [Observable] which starts from zero and emits an increment upon each item
 */
fun <T> Observable<T>.countValues() =
    this.scan(0){ acc, _ -> acc + 1}

/**
 * Adds a disposable to an optional __LifecycleDisposer__
 *
 * An exception is thrown if the disposer was not setup
 */
fun Disposable.addToLifecycle(lifecycleDisposer: LifecycleDisposer?): Disposable = also {lifecycleDisposer?.addDisposable(it) ?: throw LifecycleDisposerException("You have not properly setup a lifecycle disposer")}

/**
 * Subscribes to a [Completable] on the main thread and provides an error handler
 * @return a disposable
 */
fun Completable.subscribeCompletable(onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
    observeOn(mainThread())
        .subscribe(onComplete::invoke, onError)

/**
 * Subscribes to the [Observable] on the main thread and provides handles for an error
 * @return a disposable
 */
fun <T> Observable<T>.subscribeObservable(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    observeOn(mainThread())
        .subscribe(onNext, onError)

/**
 * Subscribes to the [Maybe] on the main thread and provides handles for an error
 * @return a disposable
 */
fun <T> Maybe<T>.subscribeMaybe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    observeOn(mainThread())
        .subscribe(onNext, onError)


/**
 * Subscribes to the [Observable] on the main thread and provides handles for an error and completion event
 * @return a disposable
 */
fun <T> Observable<T>.subscribeObservableWithComplete(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    observeOn(mainThread())
        .subscribe(onNext, onError, onComplete::invoke)


/**
 * Subscribes to the [Single] on the main thread and provides handles for an error
 * @return a disposable
 */
fun <T> Single<T>.subscribeSingle(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
		this.observeOn(mainThread())
				.subscribe(onNext, onError)
