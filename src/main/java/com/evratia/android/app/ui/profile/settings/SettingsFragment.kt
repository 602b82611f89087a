/*
 * Shows the settings screen as a list of widgets supplied by SettingsViewModel. onCreateView
 * applies the theme, sets the action bar title and inflates the layout. onViewCreated obtains both
 * view models, ties the settings view model to the view lifecycle, starts loading, builds the list
 * and then requests a refresh. The widgets LiveData is fed into the adapter, and actionCompleted
 * pops navigation back to appInitFragment. Every onResume reports Settings as the launch origin
 * and registers this screen as the main fragment.
 */
package com.evratia.android.app.ui.profile.settings

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.evratia.android.app.R
import app.analytics.AnalyticsTracker
import app.launch.LaunchedFrom
import app.analytics6.setLaunchedFrom
import app.databinding2.SettingsBinding as FragmentSettingsBinding
import app.extensions.createViewBinding
import widget.Widget
import app.modal.ExternalScreen
import app.navigation3.SettingsFlow
import app.session.bindActivity
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.ui.base2.BaseFragment
import app.ui.main.MainActivityViewModel
import app.util.getLifecycleViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import androidx.navigation.fragment.NavHostFragment

class SettingsFragment : BaseFragment() {

    /**
     * Created in setupRecyclerView with an empty list and updated through setWidgets;
     * onWidgetsChanged relies on it being assigned first, which holds because observation starts
     * after creation.
     */
    private lateinit var adapter: WidgetAdapter

    /**
     * Binding is created through the delegate from the fragment's view, so it is read only from
     * onViewCreated onward.
     */
    private val binding: FragmentSettingsBinding by createViewBinding {
        FragmentSettingsBinding.bind(it)
    }

    /**
     * Both view models are assigned in onViewCreated; onResume reads activityViewModel and runs
     * after that in the fragment lifecycle.
     */
    private lateinit var viewModel: SettingsViewModel
    private lateinit var activityViewModel: MainActivityViewModel

    @Inject
    lateinit var settingsCoordinator: SettingsFlow
    @Inject
    lateinit var widgetMapper: DefaultBindingFactory
    @Inject
    lateinit var eventRouter: AnalyticsTracker

    private fun setupRecyclerView() {

        // Initialize RecyclerView and adapter
        // Set up RecyclerView
        binding.widgetList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts empty until the first widgets value arrives; the style passed here is
        // the same theme applied to the inflater in onCreateView.
        adapter = WidgetAdapter(
            emptyList(),
            lifecycle,
            viewLifecycleOwner,
            widgetMapper,
            R.style.SnorkelTheme_Ibs
        )
        binding.widgetList.adapter = adapter

        // Observe ViewModel's widgets and update the adapter
        viewModel.widgets.observe(viewLifecycleOwner, ::onWidgetsChanged)
        // actionCompleted is set after a successful logout, which triggers the navigation below.
        viewModel.actionCompleted.observe(viewLifecycleOwner, ::navigateToAppInit)
    }

    private fun onWidgetsChanged(widgets: List<Widget>) {
        adapter.setWidgets(widgets)
    }

    private fun navigateToAppInit(isCompleted: Boolean) {
        // With inclusive set to false, every destination above appInitFragment is popped and
        // appInitFragment stays on top.
        NavHostFragment.findNavController(this)
            .popBackStack(
                R.id.appInitFragment,
                false
            )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme must be set before inflate so the layout resolves its attributes against it.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs)

        (activity as AppCompatActivity).let { activity ->
            activity.supportActionBar?.run {
                setTitle(getString(R.string.title_settings))
            }
        }
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen reports Settings again and
        // re-registers it with a default ToolbarConfig.
        eventRouter.setLaunchedFrom(LaunchedFrom.Settings)
        val config = ToolbarConfig()
        activityViewModel.setMainFragment(FragmentDestination.Settings, config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created against the view lifecycle owner and cast to
        // SettingsViewModel; a different returned type would throw here.
        viewModel =
            settingsCoordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, ExternalScreen.SingletonExternalScreen) as SettingsViewModel
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )

        binding.lifecycleOwner = viewLifecycleOwner
        // Registering as an observer lets the view model's ON_DESTROY handler dispose the settings
        // source when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // Loading runs only when bindActivity returns non-null; otherwise no widget subscription
        // is started.
        bindActivity()?.let { activity ->
            viewModel.loadSettings(activity)
        }
        // This must follow the viewModel assignment, because it observes the view model's
        // LiveData.
        setupRecyclerView()
        viewModel.refreshSettings()
    }
}
