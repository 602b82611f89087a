package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the emotion records: the list flow (Root, Records) and the edit flow's pages. */
@Parcelize
enum class EmotionsScreen : Parcelable {
    Root,
    Records,
    PageOne,
    PageTwo,
    PageThree,
    Summary,
    Record,
    Closed
}
