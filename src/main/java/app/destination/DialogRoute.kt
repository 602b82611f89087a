/*
 * Sealed set of two Parcelable dialog routes, each a singleton object.
 */
package app.destination

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DialogRoute : Parcelable {
    @Parcelize object DialogFirst : DialogRoute()
    @Parcelize object DialogSecond : DialogRoute()
}
