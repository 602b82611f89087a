package app.redbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the redbox thought record flow, in the order SelnoToFlow steps through them. */
@Parcelize
enum class RedboxSelnoToScreen : Parcelable {
    Intro,
    PageOne,
    PageTwo,
    PageThree,
    Summary
}
