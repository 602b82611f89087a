/*
 * Shows a bottom sheet with a time picker for choosing the daily reminder time. onCreateView
 * creates the DailyReminderViewModel through the settings flow, binds it to the layout, wires the
 * listeners and then asks the model to refresh the time. Picker changes go to setTime, and the
 * save button calls requestSaveTime with dismiss as its callback.
 */
package com.evratia.android.app.ui.profile.settings.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.NotificationTimeBinding
import app.core.livedata.isTwentyFourHourTime
import app.ui.base.BaseBottomSheetDialogFragment
import java.util.Date
import javax.inject.Inject
import app.navigation3.SettingsFlow
import app.modal.ExternalScreen
import dailyreminder.ui.DailyReminderViewModel

class NotificationTimeModalFragment : BaseBottomSheetDialogFragment() {
    @Inject
    lateinit var settingsCoordinator: SettingsFlow

    private lateinit var binding: NotificationTimeBinding
    private lateinit var viewModel: DailyReminderViewModel

    override fun onCreateView(
        _inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates from the fragment's own context rather than from the inflater that is passed
        // in.
        val localInflater = LayoutInflater.from(this.context)
        viewModel =
            settingsCoordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                ExternalScreen.PlainExternalScreenE()
            ) as DailyReminderViewModel
        binding = NotificationTimeBinding.inflate(localInflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The picker's 24-hour mode follows isTwentyFourHourTime, evaluated for the current Date.
        binding.timePicker.setIs24HourView(Date().isTwentyFourHourTime())
        viewModel.bindStreams()
        bindListeners()
        // Called after bindListeners, so the time-string observer is already registered when the
        // refresh runs.
        viewModel.refreshTime()
        return binding.root
    }

    fun bindListeners() {
        binding.timePicker.setOnTimeChangedListener { _, hour, minute ->
            viewModel.setTime(hour, minute)
        }
        binding.saveButton.setOnClickListener {
            // dismiss is passed as a callback, so the sheet closes only if the view model invokes
            // it.
            viewModel.requestSaveTime { dismiss() }
        }
        viewModel.getTimeString().observe(viewLifecycleOwner) {
            // Parent and height are passed as lambdas rather than values, so they are read when
            // setPeekHeightOnShow uses them; this repeats on every time-string emission.
            setPeekHeightOnShow({ binding.root.parent }, { binding.root.height })
        }
    }
}
