/*
 * Sealed set of two Parcelable tab routes, each a singleton.
 */
package app.destination

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TabRoute : Parcelable {
    @Parcelize object TabFirst : TabRoute()
    @Parcelize object TabSecond : TabRoute()
}
