package app.reminder

import androidx.annotation.DrawableRes

/** The header of the practice reminder screen. */
data class ReminderActivityHeaderParams(
    val title: String,
    val description: String,
    @DrawableRes val imageGoalResource: Int?,
    val isShowMyGoalsButton: Boolean,
    val onClickGoalsCta: (() -> Unit)? = null,
    val onClickClose: (() -> Unit)? = null
)

/** The row under the reminders that opens all of them. */
data class ReminderActivityTitleRowParams(val onClickSeeAllCta: (() -> Unit)? = null)

/** One reminder row: its title, whether a divider follows it, and what a tap does. */
data class ReminderActivityItemRowParams(
    val title: String,
    val showSeparator: Boolean,
    val onClickRow: (() -> Unit)? = null
)

/** The screen with all reminders. */
data class ReminderActivityAllParams(val onClickClose: (() -> Unit)? = null)
