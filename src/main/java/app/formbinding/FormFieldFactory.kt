/*
 * Turns hydrated form field models into Widget instances, one view with its view model per field.
 * createFormField branches on the concrete FormField type and creates the matching widget. It then
 * asks the ViewModelHost for a view model under a fresh random id, passing a block that binds the
 * field and, for input types, the current answer resolved from OutputSource by the field's output
 * path. Slider and selection fields first load their label, option or category data using the key
 * from TherapyKeyProvider. createFormFields applies this to a whole list and drops fields of
 * unsupported types.
 */
package app.formbinding

import android.util.Log
import app.core.base.ViewModelHost
import app.datepicker.DatePickerBinder
import app.datepicker.DatePickerViewModel
import app.formfield.ComposableModalEntryWidget
import app.formfield.FormFieldViewModel
import app.media.LessonMarker
import app.picker.ContentItemHolder
import app.picker.MultiSelectPickerWidgetViewModel
import app.picker.SelectedItems
import app.singleselect.SelectOption
import app.singleselect.SingleSelectPickerWidget
import app.singleselect.SingleSelectPickerWidgetViewModel
import app.slider.SliderFieldBinder
import app.slider.SliderViewModel
import app.textwidget.TextViewWidgetView
import app.textwidget.TextViewWidgetViewModel
import app.ui.timepicker.TimePickerHolder
import app.ui.timepicker.TimePickerWidgetViewModel
import checkbox.CheckBoxItem
import checkbox.CheckBoxViewModel
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.CheckBoxField
import com.evratia.android.therapycontext.model.hydrate.formfield.DatePickerField
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.evratia.android.therapycontext.model.hydrate.formfield.MultiSelectField
import com.evratia.android.therapycontext.model.hydrate.formfield.PresentationStyle
import com.evratia.android.therapycontext.model.hydrate.formfield.SegmentedMultiSelectField
import com.evratia.android.therapycontext.model.hydrate.formfield.SingleSelectField
import com.evratia.android.therapycontext.model.hydrate.formfield.SliderField
import com.evratia.android.therapycontext.model.hydrate.formfield.TextField
import com.evratia.android.therapycontext.model.hydrate.formfield.TextInputField
import com.evratia.android.therapycontext.model.hydrate.formfield.TimePickerField
import app.outputs.OutputSource
import widget.Widget
import textinput.TextInputWidget
import textinput.TextInputWidgetViewModel
import java.util.UUID
import therapy.context.TherapyKeyProvider

/** -------------------------------------------------------------------------------------------
 *  FormField factory utilities
 *  ------------------------------------------------------------------------------------------ */

/**
 * Create a single [FormField] widget.
 *
 * - Obtains or binds a view model based on [FormField] type
 * - Uses [outputSource] to resolve the current value for the field
 * - Uses [constantsSource] to resolve constant keys when needed
 */
fun FormField.createFormField(
    lifecycleViewModelProvider: ViewModelHost,
    readOnly: Boolean,
    showTitle: Boolean,
    contentStyle: LessonMarker?,
    outputSource: OutputSource,
    constantsSource: TherapyKeyProvider,
    allowModal: Boolean = true
): Widget? {
    // A new random id is generated on each call and used as the view model key. Two calls for the
    // same field therefore never pass the same key to provideViewModel.
    val id = UUID.randomUUID().toString()

    // Assigned by the branches that fall through to the final return. The selection branches and
    // the unsupported case return directly instead.
    var widget: Widget? = null

    when (this) {
        is TextField -> {
            val v = TextViewWidgetView().also {
                // Text fields are display-only. The block binds just the field, showTitle and
                // style, and never resolves a stored output.
                it.viewModel = lifecycleViewModelProvider.provideViewModel(TextViewWidgetViewModel::class, id) {
                    bindFormField(this@createFormField, showTitle, contentStyle)
                }
            }
            widget = v
        }

        is TextInputField -> {
            val v = TextInputWidget().also {
                it.viewModel = lifecycleViewModelProvider.provideViewModel(TextInputWidgetViewModel::class, id) {
                    // A null output path or a missing answer gives null text. toString turns any
                    // non-null stored value, whatever its type, into the input's text.
                    val text = outputSource.resolve(this@createFormField.output?.path)?.toString()
                    bindFormField(this@createFormField, text, readOnly, showTitle, contentStyle)
                }
            }
            widget = v
        }

        is SliderField -> {
            // Range labels are loaded before provideViewModel is called. When sliderInfoModel is
            // null, the loading is skipped.
            sliderInfoModel?.loadRangeLabels(constantsSource.getKey())
            val v = SliderFieldBinder().also {
                it.viewModel = lifecycleViewModelProvider.provideViewModel(SliderViewModel::class, id) {
                    // A stored value that is not an Int, such as a Double or a String, becomes
                    // null through the safe cast instead of throwing.
                    val value = outputSource.resolve(this@createFormField.output?.path) as? Int
                    bindFormField(this@createFormField, value, readOnly, showTitle, contentStyle)
                }
            }
            widget = v
        }

        is SingleSelectField -> {
            // Resolved outside the view model block, unlike most branches. A stored value that is
            // not a SelectOption yields null.
            val options = outputSource.resolve(output?.path) as? SelectOption
            selectionFieldInfo?.hydrateOptions(constantsSource.getKey())
            // The modal entry is chosen only when the field asks for the Modal style and the
            // caller allows modals. A null selectionFieldInfo compares unequal and falls through
            // to the inline picker. The modal path hands the whole outputSource to bindField
            // instead of the pre-resolved options.
            return if (PresentationStyle.Modal == selectionFieldInfo?.inputFormatType && allowModal) {
                ComposableModalEntryWidget().also {
                    it.viewModel = lifecycleViewModelProvider.provideViewModel(FormFieldViewModel::class, id) {
                        bindField(this@createFormField, outputSource)
                    }
                }
            } else {
                SingleSelectPickerWidget().also {
                    it.viewModel = lifecycleViewModelProvider.provideViewModel(SingleSelectPickerWidgetViewModel::class, id) {
                        bindFormField(this@createFormField, options, readOnly, showTitle, contentStyle)
                    }
                }
            }
        }

        is MultiSelectField -> {
            // Follows the single-select shape: hydrate the options, then choose the modal or the
            // inline picker. The resolved selection must be a SelectedItems, otherwise it becomes
            // null.
            val selected = outputSource.resolve(output?.path) as? SelectedItems
            selectionFieldInfo?.hydrateOptions(constantsSource.getKey())
            return if (PresentationStyle.Modal == selectionFieldInfo?.inputFormatType && allowModal) {
                ComposableModalEntryWidget().also {
                    it.viewModel = lifecycleViewModelProvider.provideViewModel(FormFieldViewModel::class, id) {
                        bindField(this@createFormField, outputSource)
                    }
                }
            } else {
                ContentItemHolder().also {
                    it.viewModel = lifecycleViewModelProvider.provideViewModel(MultiSelectPickerWidgetViewModel::class, id) {
                        // Only this picker call passes titleFontFamily, reusing the constants key.
                        // The segmented branch leaves it at its default.
                        bindPickerField(
                            this@createFormField,
                            selected,
                            readOnly,
                            showTitle,
                            contentStyle,
                            titleFontFamily = constantsSource.getKey()
                        )
                    }
                }
            }
        }

        is SegmentedMultiSelectField -> {
            // Categories load before options-by-category, both with the same constants key. Both
            // loads happen before the view model is requested.
            segmentedSelectInfoModel?.loadCategories(constantsSource.getKey())
            segmentedSelectInfoModel?.loadOptionsByCategory(constantsSource.getKey())
            val v = ContentItemHolder().also {
                it.viewModel = lifecycleViewModelProvider.provideViewModel(MultiSelectPickerWidgetViewModel::class, id) {
                    val selected = outputSource.resolve(this@createFormField.output?.path) as? SelectedItems
                    bindPickerField(this@createFormField, selected, readOnly, showTitle, contentStyle)
                }
            }
            widget = v
        }

        is DatePickerField -> {
            val v = DatePickerBinder().also {
                it.viewModel = lifecycleViewModelProvider.provideViewModel(DatePickerViewModel::class, id) {
                    // The date picker expects a DateTimeInfo answer; any other stored type is
                    // passed on as null.
                    val date = outputSource.resolve(this@createFormField.output?.path) as? DateTimeInfo
                    loadField(this@createFormField, date, readOnly, showTitle, contentStyle)
                }
            }
            widget = v
        }

        is TimePickerField -> {
            val v = TimePickerHolder().also {
                // Resolved before provideViewModel is called, whereas the date picker resolves its
                // value inside the block. A non-DateTimeInfo value becomes null.
                val info = outputSource.resolve(output?.path) as? DateTimeInfo
                it.viewModel = lifecycleViewModelProvider.provideViewModel(TimePickerWidgetViewModel::class, id) {
                    initFromField(this@createFormField, info, readOnly, showTitle, contentStyle)
                }
            }
            widget = v
        }

        is CheckBoxField -> {
            val v = CheckBoxItem().also {
                it.viewModel = lifecycleViewModelProvider.provideViewModel(CheckBoxViewModel::class, id) {
                    val checked = outputSource.resolve(this@createFormField.output?.path) as? Boolean
                    // Checkbox titles are always hidden here, regardless of the showTitle value
                    // the caller passed. A non-Boolean stored answer becomes null.
                    bindFormField(
                        this@createFormField,
                        checked,
                        readOnly,
                        showTitle = false,
                        contentStyle = contentStyle
                    )
                }
            }
            widget = v
        }

        else -> {
            // A Throwable is built only to read back its message, so just the message text is
            // logged, with no stack trace. The field yields no widget, and createFormFields drops
            // it.
            Log.e("Error:", Throwable(message = "Unsupported FormFieldType").message.toString())
            return null
        }
    }

    // Every branch that reaches this point has already assigned widget.
    return widget
}

/**
 * Create multiple formfield widgets
 */
fun List<FormField>.createFormFields(
    outputSource: OutputSource,
    constantsSource: TherapyKeyProvider,
    lifecycleViewModelProvider: ViewModelHost,
    readOnly: Boolean,
    showTitle: Boolean,
    contentStyle: LessonMarker?
): List<Widget> {
    // The index is ignored. mapIndexedNotNull keeps list order and skips null results. allowModal
    // is not passed, so it stays true, and Modal-style selection fields get modal entries.
    return this.mapIndexedNotNull { _, ff ->
        ff.createFormField(
            outputSource = outputSource,
            constantsSource = constantsSource,
            lifecycleViewModelProvider = lifecycleViewModelProvider,
            readOnly = readOnly,
            showTitle = showTitle,
            contentStyle = contentStyle
        )
    }
}
