/*
 * Shows a progress detail screen as a list of widgets fed by a view model, and opens a
 * configurable modal when a component is selected. onViewCreated registers the fragment with the
 * coordinator, gets the screen and activity view models, binds them to the layout and wires the
 * list. onResume then refreshes data and reports this screen to the activity, and onDestroyView
 * clears the registration. Both view models are lateinit and assigned in onViewCreated, so
 * onResume depends on that having run first.
 */
package com.evratia.android.app.ui.progress.detail

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import callback.ProgressModel
import com.evratia.android.app.R
import app.databinding2.ProgressDetailBinding
import com.evratia.android.app.ui.dashboard.ConfigurableModalFragment
import app.widget.WidgetAdapter
import app.widget.DefaultBindingFactory
import app.extensions.createViewBinding
import javax.inject.Inject
import app.ui.main.MainActivityViewModel
import app.modal.DetailScreen
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.navigation3.ProgressCoordinator
import app.launch.LaunchedFrom
import app.session.bindActivity
import androidx.navigation.NavOptions
import app.analytics6.setLaunchedFrom
import app.util.getLifecycleViewModel
import androidx.navigation.fragment.NavHostFragment

class ProgressDetailFragment :
    BaseFragment(),
    ProgressModel {
    @Inject
    lateinit var progressCoordinator: ProgressCoordinator

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    private lateinit var viewModel: ProgressDetailViewModel
    private lateinit var activityViewModel: MainActivityViewModel

    private val binding by createViewBinding(ProgressDetailBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_progress_detail, container, false)

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the coordinator's reference to this fragment once its view is gone; onViewCreated
        // sets it again when a new view is made.
        progressCoordinator.progressModel = null
        val toolbar = activity as? AppCompatActivity
        // The cast yields null when the host is not an AppCompatActivity, and then this step is
        // skipped.
        toolbar?.setSupportActionBar(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        eventRouter.setLaunchedFrom(LaunchedFrom.Progress)
        // Runs on every resume, so data is reloaded when the user returns from the modal.
        viewModel.refresh()
        activityViewModel.setMainFragment(FragmentDestination.ProgressDetail, ToolbarConfig())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        progressCoordinator.progressModel = this

        // The cast throws if the coordinator returns a view model of any other type.
        viewModel =
            progressCoordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                DetailScreen.SingletonDetailScreen,
            ) as ProgressDetailViewModel

        // Scoped to the activity, so this instance is shared with the host and other screens.
        activityViewModel =
            viewModelFactory.getLifecycleViewModel(
                requireActivity(),
                requireActivity().lifecycle,
                MainActivityViewModel::class.java,
            )

        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // Lets the view model receive the view's lifecycle events, tied to the view rather than
        // the fragment.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        setupRecyclerView()

        // When bindActivity returns null, no selection observer is set and no modal can open.
        bindActivity()?.let { scope ->
            // Opens the configurable modal for the component that was selected
            viewModel.observe(scope) { component ->
                NavHostFragment.findNavController(this).navigate(
                    R.id.configurableModalFragment,
                    ConfigurableModalFragment.newInstance(component),
                    NavOptions.Builder().setLaunchSingleTop(true).build(),
                )
            }
        }
    }

    fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(context)
        // Starts with no widgets; the observer below fills the list as the view model emits.
        binding.list.adapter =
            WidgetAdapter(
                emptyList(),
                lifecycle,
                viewLifecycleOwner,
                widgetMapper,
                R.style.SnorkelTheme_Ibs,
            )
        viewModel.widgets.observe(viewLifecycleOwner) {
            // This is the adapter set just above, so the cast holds while nothing else replaces
            // it.
            val adapter = (binding.list.adapter as WidgetAdapter)
            adapter.setWidgets(it)
        }
    }
}
