/*
 * Contract pairing a stream of list rows with a refresh request.
 */
package app.ixlelor

import io.reactivex.rxjava3.core.Observable

interface IxleLorListSource {
    fun getItems(): Observable<List<RowItemModel>>
    fun refresh()
}
