package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the thought record's edit flow, as EditSelnoToNavigator opens them. */
@Parcelize
enum class EditSelnoToScreen : Parcelable {
    Root,
    Feeling,
    Thinking,
    Summary
}
