/*
 * Declares how callers get profile widgets: observe built items, trigger a refresh, release them
 * and follow the profile id.
 */
package app.profile2

import app.core.base.ViewModelHost
import io.reactivex.rxjava3.core.Observable
import widget.Widget

interface ProfileContentProvider {
    fun observeItems(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>>
    fun dispose()
    fun refresh()
    fun observeProfileId(): Observable<String>
}
