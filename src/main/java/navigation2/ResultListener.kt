package navigation2

/**
 * onResult carries the result data; onComplete signals completion without data.
 */
interface ResultListener<T> {
    /**
     * Invoked when the activity has been completed and the result is available
     */
    fun onResult(data: T)

    /**
     * Invoked when the activity has been completed
     */
    fun onComplete()
}
