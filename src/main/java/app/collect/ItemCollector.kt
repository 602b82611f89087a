/*
 * Holds the Rx subscriptions made for the current widget list. Each call disposes the whole
 * previous batch before collecting new ones, and returns the list unchanged.
 */
package app.collect

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import widget.Widget

class ItemCollector @javax.inject.Inject constructor() {

    private var collector = CompositeDisposable()

    fun collectItems(items : List<Widget>, forEach: (Widget) -> List<Disposable>?) : List<Widget> {
        // release everything gathered by the previous call
        collector.dispose()
        // A disposed composite disposes anything added to it at once, so a fresh one is needed.
        collector = CompositeDisposable()

        items.forEach {
            forEach(it)?.forEach { collects ->
                collector.add(collects)
            }
        }

        return items
    }
}
