/*
 * Declares a contract for streaming the app name and asking for it to be read again.
 */
package app.appname

import io.reactivex.rxjava3.core.Observable

interface AppNameProvider {
    fun getAppName(): Observable<String>
    fun refresh()
}
