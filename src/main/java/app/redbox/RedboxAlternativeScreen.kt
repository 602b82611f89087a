package app.redbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screens of the redbox alternative thought flow that RedboxAlternativeNavigator routes. */
@Parcelize
enum class RedboxAlternativeScreen : Parcelable {
    RecordScreen,
    SelnoToScreen,
    ThoughtScreen,
    ThoughtRatingScreen,
    ThinkingRatingScreen,
    SummaryScreen
}
