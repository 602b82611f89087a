package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the thought record flow, as SelnoToCoordinator pages through them. */
@Parcelize
enum class SelnoToScreen : Parcelable {
    Intro,
    PageOne,
    PageTwo,
    PageThree,
    Summary
}
