/*
 * Source of settings widgets: a stream to load them, a trigger to refetch, and a release of the
 * built widgets.
 */
package settings

import app.core.base.ViewModelHost
import widget.Widget
import io.reactivex.rxjava3.core.Observable

interface SettingsSource {
    fun loadItems(lifecycleOwnerInfo: ViewModelHost): Observable<List<Widget>>
    fun refresh()
    fun dispose()
}
