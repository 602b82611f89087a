/*
 * Contract for list rows, a header model stream and a refresh request.
 */
package app.ixlelor

import io.reactivex.rxjava3.core.Observable

interface IxleLorSource {

    fun getItems(): Observable<List<RowItemModel>>
    fun getHeaderModel(): Observable<IxleLorHeaderModel>
    fun refresh()
}
