/*
 * Fetches the assigned therapy from AuthenticationRepository, has the given PageBuilder turn each
 * emitted therapy into widgets, and keeps a copy of the latest list so clear can unbind every kept
 * widget and drop the reference. Nothing is kept until the returned Observable is subscribed and
 * emits.
 */
package app.redbox.section

import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.Observable
import widget.Widget
import app.core.base.ViewModelHost
import authentication.AuthenticationRepository

class SelnoToPageLoader @javax.inject.Inject constructor(private val authRepository: AuthenticationRepository) {

    private var items: MutableList<Widget>? = null

    fun fetchPage(page: PageBuilder,
                  lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> {
        return authRepository.fetchAssignedTherapyOnce()
            .map { assignedTherapy ->
                page.createItems(lifecycleViewModelProvider, assignedTherapy)

            }
            .doOnNext { items = it.toMutableList() }
    }

    fun clear() {
        items?.apply {
            forEach { w -> w.unbind() }
            clear()
        }
        items = null
    }

}
