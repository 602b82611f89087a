/*
 * Shows a bottom sheet where a meal's time is picked and saved. createArguments packs an
 * AlnoRoMealInput into a Bundle under one key, and fromArguments reads it back. onCreateView gets
 * the view model from the coordinator, binds the input to it, seeds the time from the picker and
 * wires the listeners. Each picker change is sent to the view model as hour and minute. Save
 * submits the meal and closes the sheet. Any exception during setup closes the sheet at once.
 */
package com.evratia.android.app.ui.alnoro.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.evratia.android.app.R
import app.core.livedata.isTwentyFourHourTime
import app.databinding2.DialogAlnoRoMealBinding
import app.form.Size
import app.modal.ModalItem
import app.navigation3.AlnoRoFlow
import app.session2.AppLocale
import app.alnoro.input.AlnoRoMealInput
import app.alnoro.model.LogEntryType
import app.alnoro.viewmodel.AlnoRoMealModalViewModel
import app.ui.base.BaseBottomSheetDialogFragment
import com.evratia.android.core.utils.DateTimeInfo
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class AlnoRoMealModalFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogAlnoRoMealBinding
    lateinit var viewModel: AlnoRoMealModalViewModel
    @Inject
    lateinit var alnoRoCoordinator: AlnoRoFlow

    override fun onCreateView(_inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activityInflater = LayoutInflater.from(context)
        activityInflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        binding = DialogAlnoRoMealBinding.inflate(activityInflater)
        try {
            // Read first because it throws when the key is missing, and the catch below then
            // dismisses before any view model work is done.
            val arguments = fromArguments(this.arguments)
            // The coordinator is always given a breakfast meal item here. The real meal type
            // reaches the view model only through bindModalInput. The cast throws, and so
            // dismisses, if the coordinator returns another view model type.
            viewModel = alnoRoCoordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, ModalItem.MealModal(LogEntryType.BREAKFAST)) as AlnoRoMealModalViewModel
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            viewModel.bindModalInput(arguments)
            applyCurrentTime()
            setUpListeners()
            // Passed as lambdas so the parent and height are read when the sheet shows, after
            // layout, not now.
            setPeekHeightOnShow({ binding.root.parent }, { binding.root.height })
        } catch (e: Exception) {
            // The root is still returned below, so the sheet may briefly hold an unbound view
            // while it closes.
            dismiss()
        }
        return binding.root
    }

    fun setUpListeners() {
        binding.timePicker.setOnTimeChangedListener { timePicker, hour, minute -> onTimeChanged(timePicker, hour, minute) }
        binding.saveButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onTimeChanged(timePicker: TimePicker, hour: Int, minute: Int) {
        viewModel.setMealTime(hour, minute)
    }

    private fun onConfirmClicked(v: View) {
        viewModel.submitMeal()
        dismiss()
    }

    private fun applyCurrentTime() {
        // Read current value first, before applying the 24 hour view.
        val hour = binding.timePicker.hour
        val minute = binding.timePicker.minute
        binding.timePicker.setIs24HourView(Date().isTwentyFourHourTime())
        // Seeds the view model with the picker's starting value, so a save with no picker change
        // still carries a time.
        viewModel.setMealTime(hour, minute)
    }

    companion object {

        fun createArguments(type: LogEntryType, mealSelected: Size?, dateTimeInfo: DateTimeInfo?): Bundle? {
            // Only meal entries can be opened in this modal
            val mealTypeName: String? = when (type) {
                // For example, DIARRHEA gives null, so the caller gets no Bundle and cannot open
                // the sheet.
                LogEntryType.DIARRHEA, LogEntryType.CONSTIPATION, LogEntryType.FORMFIELD, LogEntryType.UNKNOWN -> null
                LogEntryType.BREAKFAST, LogEntryType.LUNCH, LogEntryType.DINNER -> type.name
            }
            if (mealTypeName == null) {
                return null
            }
            val mealTime = dateTimeInfo?.date
            val mealValue = mealSelected?.rawValue
            // HOUR_OF_DAY runs from 0 to 23, so 1:05 pm becomes hour 13 and minute 5. If there is
            // no date, both stay null.
            val mealTimeCalendar = mealTime?.let { Calendar.getInstance(AppLocale.locale).apply { setTime(it) } }
            val mealInput = AlnoRoMealInput(
                    mealTypeName,
                    mealValue,
                    mealTimeCalendar?.get(Calendar.HOUR_OF_DAY),
                    mealTimeCalendar?.get(Calendar.MINUTE))

            val arguments = Bundle()
            // This key must match the one fromArguments reads.
            arguments.putParcelable("AlnoRoMealModal.KEY", mealInput)
            return arguments
        }

        fun fromArguments(arguments: Bundle?): AlnoRoMealInput {
            // Both a null Bundle and a missing key throw.
            return arguments?.getParcelable<AlnoRoMealInput>("AlnoRoMealModal.KEY") ?: throw IllegalStateException("Missing required arguments")
        }
    }
}
