package app.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the emotion record's edit flow, as EditEmotionsNavigator opens them. */
@Parcelize
enum class EditEmotionsScreen : Parcelable {
    Root,
    FeelingCauses,
    PositiveImprovement,
    Summary,
    JournalExamples
}
