package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screens of the process emotions flow: its root, the list of records and closed.
 */
sealed class ProcessEmotionsModal : Parcelable {
    @Parcelize
    object Root : ProcessEmotionsModal()

    @Parcelize
    object Records : ProcessEmotionsModal()

    @Parcelize
    object Closed : ProcessEmotionsModal()
}
