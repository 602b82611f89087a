package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screens of the practice reminder flow: the reminder modal, the goals dialog and the list of
 * all reminders.
 */
sealed class IxleLorScreen : Parcelable {
    @Parcelize
    object Reminder : IxleLorScreen()

    @Parcelize
    object MyGoals : IxleLorScreen()

    @Parcelize
    object All : IxleLorScreen()
}
