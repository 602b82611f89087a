package app.core.livedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Converts the source [Observable] to a [Flow]. When the source errors, the value supplied by [onError] is emitted instead.
 * Only values that pass [errorFilter] are emitted.
 * @param backpressureStrategy strategy used when converting the source to a Flowable, defaults to [BackpressureStrategy.LATEST]
 * @param onError supplies the value that is emitted when the source [Observable] errors
 * @param errorFilter filter that should be applied to the flow
 * @return a [Flow] that emits the items of the source [Observable] that pass [errorFilter], with the value of [onError] in place of an error
 */
fun <T : Any> Observable<T>.toFlowRecoveringFiltered(
    onError: () -> T,
    errorFilter: (T) -> Boolean,
    backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST
): Flow<T> =
    onErrorReturn { supplyOnError(onError, it) }
        .toFlowable(backpressureStrategy)
        .asFlow()
        .let { flow ->
            object : Flow<T> {
                // Every value passes through errorFilter, not only the replacement for an error.
                // Rejected values are dropped and the flow still completes normally.
                override suspend fun collect(collector: FlowCollector<T>) {
                    // Each collection subscribes to the source again, since the converted flow is
                    // cold.
                    flow.collect(ObservableFilterCollector(collector, errorFilter))
                }
            }
        }

/**
 * Converts the source [Observable] to a [Flow]. When the source errors, the value returned by [onError] is emitted instead.
 * @param backpressureStrategy strategy used when converting the source to a Flowable, defaults to [BackpressureStrategy.LATEST]
 * @param onError maps the error of the source [Observable] to the value that is emitted instead
 * @return a [Flow] that emits the items of the source [Observable], with the value of [onError] in place of an error
 */
fun <T : Any> Observable<T>.toFlowRecovering(
    onError: (Throwable) -> T,
    backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST
): Flow<T> =
    onErrorReturn { mapErrorValue(onError, it) }
        .toFlowable(backpressureStrategy)
        .asFlow()

/**
 * Converts the source [Single] to a [Flow]. When the source errors, the value returned by [onError] is emitted instead.
 * @param onError maps the error of the source [Single] to the value that is emitted instead
 * @return a [Flow] that emits the item of the source [Single], or the value of [onError] if the source errors
 */
fun <T : Any> Single<T>.singleToFlowRecovering(
    onError: (Throwable) -> T
): Flow<T> =
    onErrorReturn {
        // The replacement becomes the only item and the flow completes normally. The original
        // error is not rethrown to the collector.
        mapErrorValueSingle(onError, it)
    }.toFlowable().asFlow()

/**
 * Converts the source [Single] to a [Flow]. When the source errors, the value returned by [onError] is emitted instead.
 * Only values that pass [errorFilter] are emitted.
 * @return a [Flow] that emits the item of the source [Single], or the value of [onError] if the source errors, if it passes [errorFilter]
 */
fun <T : Any> Single<T>.singleToFlowRecoveringFiltered(
    onError: (Throwable) -> T,
    errorFilter: (T) -> Boolean
): Flow<T> =
    onErrorReturn {
        // The recovered value still goes through errorFilter, so a failed Single can produce an
        // empty flow.
        mapErrorValueFiltered(onError, it)
    }.toFlowable()
        .asFlow()
        .let { flow ->
            object : Flow<T> {
                override suspend fun collect(collector: FlowCollector<T>) {
                    flow.collect(SingleFilterCollector(collector, errorFilter))
                }
            }
        }

/**
 * Converts a [Flow] to an [Observable]
 */
fun <T : Any> Flow<T>.toObservable(): Observable<T> =
    Observable.fromPublisher(
        this.asPublisher(),
    )

/*
 * Callbacks for the `onErrorReturn` calls that supply the replacement value
 */

private fun <T> supplyOnError(onError: () -> T, e: Throwable): T =
    onError()

/**
 * The source has already terminated, so this value is the last item emitted.
 */
private fun <T> mapErrorValue(onError: (Throwable) -> T, e: Throwable): T =
    onError(e)

private fun <T> mapErrorValueSingle(onError: (Throwable) -> T, e: Throwable): T =
    onError(e)

private fun <T> mapErrorValueFiltered(onError: (Throwable) -> T, e: Throwable): T =
    onError(e)
/**
 * Forwards only the values that pass [errorFilter] to [collector]
 */
private class ObservableFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val errorFilter: (T) -> Boolean
) : FlowCollector<T> {
    // A value rejected by errorFilter is skipped without signalling anything downstream.
    override suspend fun emit(value: T) {
        if (errorFilter(value)) {
            collector.emit(value)
        }
    }
}

/**
 * Same rule as ObservableFilterCollector. From a Single it sees at most one value.
 */
private class SingleFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val errorFilter: (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (errorFilter(value)) {
            collector.emit(value)
        }
    }
}
