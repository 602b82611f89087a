package therapycontent

import app.core.base.ViewModelHost
import io.reactivex.rxjava3.core.Observable
import widget.Widget

/**
 * A therapy content node shown as a page: its title, and its form fields as widgets. refresh loads
 * the node again; dispose lets the widgets go.
 */
interface TherapyContentSource {
    fun observeTitle(): Observable<String>

    fun observeItems(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>>

    fun refresh()

    fun dispose()
}
