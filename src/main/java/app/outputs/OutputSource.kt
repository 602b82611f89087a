package app.outputs

import io.reactivex.rxjava3.core.Observable

/** The user's saved outputs, looked up by their path. */
interface OutputSource {
    /** The output at [path], or null when there is none. */
    fun resolve(path: String?): Any?

    /** Each value of the output at [path]. */
    fun observeOutput(path: String?): Observable<Any>
}
