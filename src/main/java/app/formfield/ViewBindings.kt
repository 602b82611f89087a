/*
 * Provides data-binding adapters for time pickers, edit texts, image label views and text views.
 * Every adapter does nothing when its bound value is null, so the view keeps its earlier state,
 * except bindTextOrHide, which clears and hides the view.
 */
@file:JvmName("ViewBindings")

package app.formfield

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.res.resourceids.ColorIds
import app.alnoro.state.UiText
import app.util.toVisibility
import com.evratia.android.core.ui.view.custom.ImageBottomLabelView
import kotlin.math.ceil

@BindingAdapter("app:timePickerHour")
fun bindTimePickerHour(timePicker: TimePicker, hour: Int?) {
  // The TimePicker hour and minute setters need API 23 or higher.
  hour?.let { timePicker.hour = it }
}

@BindingAdapter("app:timePickerMinute")
fun bindTimePickerMinute(timePicker: TimePicker, minute: Int?) {
  minute?.let { timePicker.minute = it }
}

@BindingAdapter("android:text")
fun bindEditTextValue(editText: AppCompatEditText, input: Int?) {
  // The number is shown as plain decimal text; a null leaves the existing text unchanged.
  input?.let { editText.setText(it.toString()) }
}

@BindingAdapter("app:imageLabelId")
fun bindImageLabelId(imageLabelView: ImageBottomLabelView, labelId: Int?) {
  // The Int is wrapped as a string resource id, not shown as a number.
  labelId?.let { imageLabelView.setLabel(UiText.StringResource(it)) }
}

@BindingAdapter("app:imageLabelRes")
fun bindImageLabelRes(imageLabelView: ImageBottomLabelView, res: Int?) {
  res?.let { imageLabelView.setIconResource(it) }
}

@BindingAdapter("app:imageLabelSize")
fun bindImageLabelSize(imageLabelView: ImageBottomLabelView, size: Int?) {
  // size is read as dp and converted to pixels with the display density, rounded up. For example,
  // 24 at density 2.75 gives 66, and 25 gives 68.75, which becomes 69.
  size?.let {
    @Suppress("deprecation") val metrics = DisplayMetrics()
    // From API 30 the display comes from the view's context; older versions take it from the
    // WindowManager service.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      imageLabelView.context.display?.getRealMetrics(metrics)
    } else {
      imageLabelView.context.getSystemService(Context.WINDOW_SERVICE)
      ?.let { it as? WindowManager }
      ?.defaultDisplay
      ?.getRealMetrics(metrics)
    }
    imageLabelView.setIconSize(ceil((it * metrics.density).toDouble()).toFloat().toInt())
  }
}

@BindingAdapter("app:imageLabelSelected")
fun bindImageLabelSelected(imageLabelView: ImageBottomLabelView, isSelected: Boolean?) {
  isSelected?.let { imageLabelView.setHighlight(it, ColorIds.highlightColor) }
}

@BindingAdapter("app:textOrHide")
fun bindTextOrHide(appCompatTextView: AppCompatTextView, text: UiText?) {
  text?.let {
  	// The text shows only when the resolved string has something other than whitespace;
  	// toVisibility chooses the hidden state for blank text.
  	val resolved = it.resolve(appCompatTextView.context)
    appCompatTextView.text = resolved
    appCompatTextView.visibility = (!resolved.isBlank()).toVisibility()
  } ?: run {
    // A null text clears any old text and removes the view from layout with GONE.
    appCompatTextView.text = ""
    appCompatTextView.visibility = View.GONE
  }
}

/**
 * Both attributes must be set. The label's string is used as a format pattern and the resolved
 * meal text is its argument. The view is left unchanged when the label is not a StringResource or
 * the meal text is null.
 */
@BindingAdapter("app:mealLabel", "app:mealText", requireAll = true)
fun bindMealLabel(appCompatTextView: AppCompatTextView, mealLabel: UiText?, mealText: UiText?) {
  (mealLabel as? UiText.StringResource)?.let {
    mealText?.resolve(appCompatTextView.context)?.let{ text ->
      appCompatTextView.text = String.format(appCompatTextView.context.resources.getString(it.resId), text)
    }
  }
}
