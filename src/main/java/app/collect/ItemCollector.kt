package app.collect

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import ks.e_2

class ItemCollector {

    private var collector = CompositeDisposable()

    fun collectItems(list : List<e_2>, forEach: (e_2) -> List<Disposable>?) : List<e_2> {
        // release everything gathered by the previous call
        collector.dispose()
        collector = CompositeDisposable()

        list.forEach {
            // A null callback result adds nothing; the input list is returned unchanged.
            forEach(it)?.forEach { collects ->
                collector.add(collects)
            }
        }

        return list
    }
}
