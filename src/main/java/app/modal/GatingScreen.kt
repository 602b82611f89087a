package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The gate modals: the soft session gate and the hard gate that lists the session's activities.
 */
sealed class GatingScreen : Parcelable {
    @Parcelize
    object SessionGate : GatingScreen()

    @Parcelize
    object SessionActivity : GatingScreen()
}
