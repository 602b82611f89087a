/*
 * Sealed set of Parcelable activity routes: two fixed singletons, and ActivityInit, which also
 * carries a BelvotiaType.
 */
package app.destination

import android.os.Parcelable
import belvotia.BelvotiaType
import kotlinx.parcelize.Parcelize

sealed class ActivityRoute : Parcelable {
    @Parcelize object ActivityStart : ActivityRoute()
    @Parcelize object ActivityDone : ActivityRoute()
    @Parcelize data class ActivityInit(val belvotiaActivityType: BelvotiaType) : ActivityRoute()
}
