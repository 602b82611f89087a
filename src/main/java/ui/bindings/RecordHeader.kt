/*
 * Adapters that feed an activity header's title or subtitle, each passing only its own argument to
 * updateTitle.
 */
package ui.bindings

import androidx.databinding.BindingAdapter
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import app.alnoro.state.stringResource
import com.evratia.android.app.R
import com.evratia.android.app.ui.widget.ActivityHeaderView

@BindingAdapter("setTitle")
fun setTitle(activityHeaderView: ActivityHeaderView, title: UiText?) {
	activityHeaderView.updateTitle(title = title)
}

@BindingAdapter("setSubtitleWithRemaining")
fun setSubtitleWithRemaining(activityHeaderView: ActivityHeaderView, entries: Int?, assigned: Int?) {
	// Both counts must be present, or the subtitle is null. For entries 3 and assigned 2, the
	// plural form is chosen for 3 and formatted with 3, the to-go string is formatted with 2, and
	// both fill belvotia_subtitle.
	val subtitle = if (entries != null && assigned != null) {
		val context = activityHeaderView.context
		R.string.belvotia_subtitle.stringResource(
			context.resources.getQuantityString(R.plurals.record_entries, entries, entries),
			context.getString(R.string.record_entries_to_go, assigned)
		)
	} else {
		null
	}

	activityHeaderView.updateTitle(subtitle = subtitle)
}

@BindingAdapter("setSubtitleEntries")
fun setSubtitleEntries(activityHeaderView: ActivityHeaderView, entries: Int?) {
	// The plural form and its number both come from entries. A null count gives a null subtitle.
	val subtitle = if (entries != null) {
		activityHeaderView.context.resources.getQuantityString(R.plurals.record_entries, entries, entries).rawString()
	} else {
		null
	}
	activityHeaderView.updateTitle(subtitle = subtitle)
}
