package app.work.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class JobListenableFuture<R : Any>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
): ListenableFuture<R> by underlying {

    /**
     * After instantiation we hook up a callback on completion. If the Job was completed successfully we have
     * to ensure that some value was actually set. If not, the requirement fails.
     */
    init {
        // Runs once the job finishes, whether it completes normally, is cancelled or fails, and
        // carries that outcome into the future.
        job.invokeOnCompletion { cause ->
            when(cause) {
                null -> {
                    // setResult must have been called before the job completes normally; otherwise
                    // this require throws inside the completion handler.
                    require(underlying.isDone)
                } is CancellationException -> {
                    underlying.cancel(true)
                } else -> {
                    // Reports the wrapped cause when one exists, so callers see the underlying
                    // error.
                    underlying.setException(cause.cause ?: cause )
                }
            }


        }
    }

    /**
     * Provide a setter for the setting the result.
     */
    fun setResult(result: R){
        underlying.set(result)
    }
}
