package app.ixlelor

import io.reactivex.Observable

/**
 * items emits nothing until refresh() is called.
 */
interface IxleLorListSource {
    val items: Observable<List<RowItemModel>>
    fun refresh()
}
