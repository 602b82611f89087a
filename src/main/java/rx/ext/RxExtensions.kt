package rx.ext

import app.scheduler.android.AndroidSchedulers.mainThread
import et.Completable
import io.reactivex.rxjava3.core.Observable
import et.h_2
import et.q_2
import io.reactivex.rxjava3.disposables.Disposable
import js.LifecycleDisposer
import js.LifecycleDisposerException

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
fun Disposable.addToLifecycle(lifecycleDisposer: LifecycleDisposer?): Disposable = also {lifecycleDisposer?.add(it) ?: throw LifecycleDisposerException("You have not properly setup a lifecycle disposer")}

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
 * Subscribes to the [h_2] on the main thread and provides handles for an error
 * @return a disposable
 */
fun <T> h_2<T>.subscribeMaybe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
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
 * Subscribes to the [q_2] on the main thread and provides handles for an error
 * @return a disposable
 */
fun <T> q_2<T>.subscribeSingle(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
		this.observeOn(mainThread())
				.subscribe(onNext, onError)
