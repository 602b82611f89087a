/*
 * Shows a cancelable dialog for the reminder screen, using the bottom-sheet modal window style.
 * The coordinator builds its view model, which is loaded and refreshed. Its header, footer and
 * rows objects go straight to reminderActivity. A back press is routed to the view model's
 * onAddClicked instead of the default back behaviour.
 */
package com.evratia.android.app.ui.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsTracker
import com.evratia.android.app.R
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorViewModel
import app.config.AppConfig
import app.coordinator.IxleLorCoordinator
import app.ui.base.BaseDialogFragment
import javax.inject.Inject
import app.modal.IxleLorScreen
import app.reminder2.reminderActivity

class IxleLorModalFragment : BaseDialogFragment() {

    @Inject
    lateinit var analyticsTracker: AppConfig

    @Inject
    lateinit var ixleLorCoordinator: IxleLorCoordinator

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    override val themeResId: Int
        get() = R.style.SnorkelTheme_BottomSheetModalWindowStyle

    override val cancelable: Boolean
        get() = true

    private lateinit var viewModel: IxleLorViewModel

    override fun onCreateView(
        _inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The coordinator's result is cast to IxleLorViewModel; any other type throws
        // ClassCastException.
        viewModel = ixleLorCoordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, IxleLorScreen.Reminder) as IxleLorViewModel
        viewModel.load()
        viewModel.refresh()
        return ComposeView(requireContext()).apply {
            setContent {
                reminderActivity(viewModel.header, viewModel.footer, viewModel.rows)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is not attached to an activity, no back callback is registered.
        activity?.onBackPressedDispatcher?.also {
            // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when
            // the fragment is destroyed. Because it is created enabled, it receives back presses
            // before callbacks registered earlier.
            it.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onAddClicked()
                }
            })
        }
    }
}
