package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the emotion record's edit flow, as EmotionsCoordinator pages through them and EditEmotionsNavigator opens them. */
@Parcelize
enum class EmotionsScreen : Parcelable {
    PageOne,
    PageTwo,
    PageThree,
    Summary,
    Record,
    Closed,
    JournalExamples
}
