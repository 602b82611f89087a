package app.ixlelor

import io.reactivex.Observable

/**
 * items and headerModelObservable emit nothing until refresh() is called.
 */
interface IxleLorSource {

    val items: Observable<List<RowItemModel>>
    val headerModelObservable: Observable<IxleLorHeaderModel>
    fun refresh()
}
