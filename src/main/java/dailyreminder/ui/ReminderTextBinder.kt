/*
 * Binds the timeToDisplay layout attribute by putting the time into a formatted resource string; a
 * null value leaves the text unchanged.
 */
package dailyreminder.ui

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.evratia.android.app.R

object ReminderTextBinder {

    @BindingAdapter(value = ["timeToDisplay"])
    @JvmStatic
    fun bindReminderTime(textView: TextView, timeToDisplay: String?) {
        timeToDisplay?.let { time ->
            textView.text = textView.context.getString(R.string.daily_reminder_time_fmt, time)
        }
    }
}
