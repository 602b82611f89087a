/*
 * Sealed set of two Parcelable flow routes, start and end.
 */
package app.destination

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FlowRoute : Parcelable {
    @Parcelize object FlowStart : FlowRoute()
    @Parcelize object FlowEnd : FlowRoute()
}
