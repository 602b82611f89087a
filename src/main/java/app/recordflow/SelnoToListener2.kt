/*
 * Contract for handing back a finished SelnoTo activity record, or null.
 */
package app.recordflow

import com.evratia.android.api.model.activity.SelnoToActivityRecord

interface SelnoToListener2 {
    fun submitRecord(item: SelnoToActivityRecord?)
}
