/*
 * Hosts the help screen as a Compose view. Dependencies are injected on attach, and the view model
 * is then taken from the injected factory in onViewCreated and given the settings flow as its
 * navigator. On every resume, the screen reports the help destination to a Navigator host and
 * records the help launch source with the analytics tracker.
 */
package com.evratia.android.app.ui.help

import app.analytics6.setLaunchedFrom
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.help.HelpColumn
import app.help.HelpViewModel
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import app.alnoro.model.FragmentDestination
import app.alnoro.model.Navigator
import app.alnoro.model.ToolbarConfig
import app.launch.LaunchedFrom
import app.navigation3.SettingsFlow
import app.theme.MallardAppTheme
import app.util.getViewModel

class HelpFragment : Fragment() {

    @Inject
    lateinit var eventRouter: AnalyticsTracker
    @Inject
    lateinit var settingsCoordinator: SettingsFlow

    /**
     * Assigned in onViewCreated and read by the composition, so nothing may read it before that
     * callback.
     */
    lateinit var viewModel: HelpViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // setContent only stores the lambda, and composition runs once the view is attached to
            // a window, after viewModel has been assigned.
            setContent { MallardAppTheme { HelpColumn(viewModel) } }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? Navigator)?.navigateTo(FragmentDestination.Help, ToolbarConfig())
        eventRouter.setLaunchedFrom(LaunchedFrom.Help)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = viewModelFactory.getViewModel(this, HelpViewModel::class.java)
        viewModel.setNavigator(settingsCoordinator)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are filled before any later callback
        // uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

}
