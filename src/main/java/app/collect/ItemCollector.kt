package app.collect

import ft.a_2
import ft.b_2
import ks.e_2

class ItemCollector {

    private var collector = a_2()

    fun collectItems(list : List<e_2>, forEach: (e_2) -> List<b_2>?) : List<e_2> {
        // release everything gathered by the previous call
        collector.a()
        collector = a_2()

        list.forEach {
            // A null callback result adds nothing; the input list is returned unchanged.
            forEach(it)?.forEach { collects ->
                collector.b(collects)
            }
        }

        return list
    }
}
