/*
 * Data binding adapters that map layout attributes onto text, fonts, enabled state, calendar day
 * views, header widgets and dynamically built option lists. Most adapters return early or pass
 * null through when their value is null, so a view keeps whatever it showed before. The feeling
 * and goal adapters clear their container and inflate one child per option on every bind. Each
 * child's index becomes its tag, and for feelings also its view id.
 */
package ui.bindings

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.calendar.CalendarDay
import app.calendar.WeekDay
import app.databinding2.AbstractRadioBinding
import app.databinding2.CheckBoxBinding
import app.extensions.applyBoldSpan
import app.session.colorizeSubstring
import app.alnoro.state.rawString
import app.viewmodel4.FeelingSelection
import app.viewmodel4.GoalSelection
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evratia.android.app.R
import com.evratia.android.app.ui.widget.TabHeaderView
import com.evratia.android.app.ui.widget.view.CalendarDayView

@BindingAdapter(value = ["tintedText"], requireAll = false)
fun setTintedText(
	textView: TextView,
	tintedText: String?
) {
	// A null value leaves the text view's current colouring untouched.
	tintedText
		?.let {
			textView.colorizeSubstring(
				tintedText,
				com.google.android.material.R.attr.colorPrimary
			)
		}
}


@BindingAdapter("app:errorText")
fun setInputLayoutText(
	inputLayout: TextInputLayout,
	errorText: String?
) {
	// The error text is not displayed.
}

@BindingAdapter("app:hint")
fun setEditHint(
	textView: TextInputEditText,
	hint: String?
) {
	hint
		?.let { textView.hint = it }
}


@BindingAdapter("localizedText")
fun setLocalizedText(
	textView: TextView,
	localizeText: String?
) = textView.applyBoldSpan(localizeText)


@BindingAdapter("boldTypeface")
fun setBoldTypeface(
	textView: AppCompatTextView,
	bold: Boolean?
) {
	// Null and false both select the regular font. Only an explicit true selects bold.
	textView.typeface = ResourcesCompat.getFont(
		textView.context,
		if (bold == true)
			R.font.proxima_nova_bold
		else
			R.font.proxima_nova_reg
	)
}

@BindingAdapter("enabledImageButton")
fun setEnabledAlpha(
	imageView: ImageView,
	enabled: Boolean?
) {
	// A null value changes nothing. False disables the image and halves its opacity to 0.5.
	enabled?.also {
		imageView.isEnabled = it
		imageView.alpha = if (it) 1.0f else 0.5f
	}
}


@BindingAdapter("calendarDay", "activeDay", requireAll = true)
fun setCalendarDay(
	calendarDayView: CalendarDayView,
	day: CalendarDay?,
	activeDay: CalendarDay?
) {
	calendarDayView.setDay(day)
	// The day is selected only when it is non-null and equal to the active day, so two nulls do
	// not count as selected.
	calendarDayView.setDaySelected(day != null && day == activeDay)
}

@BindingAdapter("todayText", "header", requireAll = true)
fun setTodayHeaderText(
	textView: TextView,
	text: String?,
	header: CalendarDay?
) {
	// The prefix is added only for a header whose weekDay is Today. A null header leaves the text
	// as given.
	textView.text = if (header?.weekDay == WeekDay.Today) {
		textView.context.getString(R.string.calendar_header_today_prefix) + text
	} else {
		text
	}
}

@BindingAdapter("calendarActive")
fun setHeaderActive(
	header: TabHeaderView,
	active: Boolean?
) {
	// This adapter can only reveal the button. False or null leaves the header as it already is.
	if (active == null || !active) return
	header.showButton()
}

@BindingAdapter("feelingOptions")
fun setFeelingOptions(
	parent: RadioGroup,
	options: List<FeelingSelection>?
) {
	if (options == null) return
	// Old buttons are dropped so that a rebind does not stack new options onto the previous ones.
	parent.removeAllViews()
	val inflater = LayoutInflater.from(parent.context)
	options.forEachIndexed { index, selection ->
		val binding: AbstractRadioBinding = DataBindingUtil.inflate(
			inflater, R.layout.feeling_selection_view, parent, false
		)
		// With the index as the id, a checked id within the group matches the option's position in
		// the list.
		binding.root.id = index
		binding.root.tag = index
		binding.radioButton.text = selection.label.resolve(parent.context)
		// Checked before it joins the group: the group keeps the old options' checked id, and a button of that id
		// checked once in the group unchecks itself.
		binding.radioButton.isChecked = selection.isChecked
		parent.addView(binding.root)
	}
}

@BindingAdapter("goalOptions")
fun setBelvotiaOptions(
	parent: LinearLayout,
	options: List<GoalSelection>?
) {
	if (options == null) return
	parent.removeAllViews()
	val inflater = LayoutInflater.from(parent.context)
	// Inflating with attachToParent set to true adds each checkbox to the layout, so no addView
	// call follows.
	options.forEachIndexed { index, option ->
		val binding: CheckBoxBinding = DataBindingUtil.inflate(
			inflater, R.layout.belvotia_selection_view, parent, true
		)
		binding.root.tag = index
		binding.checkBox.text = option.label.resolve(parent.context)
		binding.checkBox.isChecked = option.isChecked
		// The font is chosen from isChecked at bind time, so a later tap changes it only once the
		// options are bound again.
		binding.checkBox.typeface = ResourcesCompat.getFont(
			parent.context,
			if (option.isChecked)
				R.font.proxima_nova_bold
			else
				R.font.proxima_nova_reg
		)
	}
}

@BindingAdapter("headerSubtitle")
fun setHeaderSubtitle(
	header: TabHeaderView,
	text: String?
) {
	// A null text is passed on as a null subtitle.
	header.setSubtitle(text?.rawString())
}
