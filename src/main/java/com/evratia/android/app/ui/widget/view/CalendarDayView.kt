/*
 * Draws one calendar day as a weekday label, a day-of-month label and a state icon, plus a second
 * icon that marks selection. setDay resets text color, icon visibility and alpha before applying
 * the state, so a reused view never keeps the look of a previous day. setDaySelected touches other
 * properties and can be called in either order with setDay.
 */
package com.evratia.android.app.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.databinding.DataBindingUtil
import app.calendar.CalendarDay
import app.calendar.DayState
import com.google.android.material.color.MaterialColors as ThemeColors
import com.evratia.android.app.R
import app.databinding2.IconTextBinding as CalendarDayViewBinding

/**
 * Composite view used to represent a day in a calendar.
 *
 * Note that this view doesn't have any [CalendarDay] associated with it, but instead only applies the state and text.
 */
class CalendarDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(
        context, attrs, defStyleAttr
) {

    private val binding: CalendarDayViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.calendar_day_view, this, true)

    /**
     * Adjust displayed values according to [day]
     */
    fun setDay(day: CalendarDay?) {
        // A null day clears both labels but still goes through the reset of color, visibility and
        // alpha.
        binding.subtitleText.text = day?.dayOfMonth
        binding.subtitleText.setTextColor(
                ThemeColors.getColor(context, R.attr.colorOnBackground,"unable to find color for calendar day state")
        )
        binding.leftIcon.visibility = View.VISIBLE
        binding.leftIcon.alpha = 1.0f
        // A null state only logs, leaving the icon visible with whatever image it had before.
        when(day?.state) {
            null -> {
                Log.v("CalendarDayView", "ignoring null")
            }
            DayState.Empty -> {
                binding.leftIcon.setImageResource(R.drawable.circle_empty_day)
            }
            // INVISIBLE keeps the icon's space in the layout while hiding it.
            DayState.OutOfBounds -> {
                binding.leftIcon.visibility = View.INVISIBLE
            }
            DayState.Complete -> {
                // Complete and PartialEdit switch the day number to the theme background color
                // instead of the on-background color set above.
                binding.subtitleText.setTextColor(
                        ThemeColors.getColor(context, android.R.attr.colorBackground,"unable to find color Calendar")
                    )
                binding.leftIcon.setImageResource(R.drawable.circle_completed_day)
            }
            DayState.PartialEdit -> {
                binding.subtitleText.setTextColor(
                        ThemeColors.getColor(context, android.R.attr.colorBackground,"unable to find color Calendar")
                )
                binding.leftIcon.setImageResource(R.drawable.circle_partial_day)
            }
        }
        binding.titleText.text = day?.weekDay?.formatted?.resolve(context)
    }

    /**
     * Shows or hides the selection marker of this day and marks its icon as selected.
     */
    fun setDaySelected(selected: Boolean) {
        // isInvisible keeps the marker's space, so selecting a day does not shift its layout, and
        // the selected flag on the left icon lets its drawable respond to the selected state.
        binding.rightIcon.isInvisible = !selected
        binding.leftIcon.isSelected = selected
    }

    companion object
}
