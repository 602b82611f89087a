package app.redbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the redbox emotion record flow, in the order EmotionsFlow steps through them. */
@Parcelize
enum class RedboxEmotionScreen : Parcelable {
    PageOne,
    PageTwo,
    PageThree,
    Edit,
    Summary,
    Finished,
    JournalExamples
}
