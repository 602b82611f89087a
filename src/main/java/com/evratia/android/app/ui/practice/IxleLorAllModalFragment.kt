/*
 * Shows a bottom sheet that lists all reminders for the All screen. The coordinator builds its
 * view model, which is loaded and then refreshed. The sheet is drawn by ReminderActivityAll from
 * the event and rows LiveData, read as Compose state. An analytics event is recorded each time the
 * sheet is dismissed.
 */
package com.evratia.android.app.ui.practice

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsTracker
import com.evratia.android.app.R
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorAllViewModel
import app.config.AppConfig
import app.coordinator.IxleLorCoordinator
import app.ui.base.BaseBottomSheetDialogFragment
import app.practice.PracticeDefinition
import javax.inject.Inject
import app.modal.IxleLorScreen
import app.reminder2.ReminderActivityAll

class IxleLorAllModalFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var analyticsTracker: AppConfig

    @Inject
    lateinit var ixleLorCoordinator: IxleLorCoordinator

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    private lateinit var viewModel: IxleLorAllViewModel

    override fun onCreateView(
        _inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The coordinator's result is cast here; if it returns another view model type, the cast
        // throws ClassCastException.
        viewModel = ixleLorCoordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, IxleLorScreen.All) as IxleLorAllViewModel
        viewModel.load()
        viewModel.refresh()
        // The theme is set on the context before the ComposeView is built with that same context.
        requireContext().setTheme(R.style.SnorkelTheme_Ibs)
        setExpandOnShow(false)
        return ComposeView(requireContext()).apply {
            setContent {
                // observeAsState gives null until the LiveData holds a value, so
                // ReminderActivityAll must accept null header and row params.
                val headerParams by viewModel.event.observeAsState()
                val reminderParams by viewModel.rows.observeAsState()
                ReminderActivityAll(headerParams, reminderParams)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every dismiss, whether caused by a swipe, a tap outside
        // or code.
        eventRouter.trackEvent(PracticeDefinition.PracticeVariantA())
    }
}
