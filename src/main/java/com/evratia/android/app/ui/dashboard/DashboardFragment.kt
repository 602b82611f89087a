/*
 * Shows the dashboard screen: a widget list, a banner, an icon and a progress header in the
 * activity toolbar, all fed by a DashboardViewModel. onCreate registers the notification
 * permission launcher. onViewCreated then gets the view models, binds the layout and sets up
 * observers that push widgets, banner visibility and header data into the views and the activity
 * view model. onResume refreshes content and sets the toolbar and analytics source. The permission
 * result and the request helper both end in setPendingModalVisible, so they depend on the view
 * model being set in onViewCreated.
 */
package com.evratia.android.app.ui.dashboard

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.banner.Banner
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.databinding2.DashboardFragmentBinding as FragmentDashboardBinding
import app.widget.WidgetAdapter
import app.widget.DefaultBindingFactory as WidgetBindingFactory
import app.extensions.createViewBinding
import javax.inject.Inject
import app.launch.LaunchedFrom
import app.ui.main.MainActivityViewModel
import app.modal.Destination
import app.navigation3.TherapyCoordinator
import app.session.bindActivity
import app.therapy5.ViewerTab
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import toolbar.ToolbarCustomView as ToolbarContent
import app.analytics6.setLaunchedFrom
import app.util.getLifecycleViewModel
import app.util.requestPermissionOrRun

internal class DashboardFragment : BaseFragment() {
    /**
     * Bound to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * the destruction of that view.
     */
    private val binding by createViewBinding(FragmentDashboardBinding::bind)
    /**
     * Set in onViewCreated. onResume and the permission callback read it, so they rely on the view
     * having been created first.
     */
    private lateinit var viewModel: DashboardViewModel

    @Inject
    lateinit var dashboardCoordinator: TherapyCoordinator

    @Inject
    lateinit var widgetMapper: WidgetBindingFactory

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    private lateinit var activityViewModel: MainActivityViewModel
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onResume() {
        super.onResume()
        viewModel.refreshContent()
        viewModel.bannerViewModel.showComponent(ViewerTab.Dashboard)
        // Resets the toolbar to the default config on every resume. A later header
        // emission replaces it with the progress header.
        activityViewModel.setMainFragment(FragmentDestination.Home, ToolbarConfig())
        eventRouter.setLaunchedFrom(LaunchedFrom.Home)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coordinator builds the view model for a TransitionDestination. The cast throws
        // ClassCastException if the result is not a DashboardViewModel.
        viewModel = dashboardCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            Destination.TransitionDestination()
        ) as DashboardViewModel
        // Scoped to the activity, so the toolbar state and content selections are shared with the
        // activity and its other fragments.
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )

        // Gives the dashboard view model the activity's content selections instead of a copy of
        // its own.
        viewModel.activeLessonData = activityViewModel.contentSelections
        viewModel.header.observe(viewLifecycleOwner) { progressHeader ->
            activityViewModel.setMainFragment(
                FragmentDestination.Home,
                ToolbarConfig(
                    progressHeader.title,
                    progressHeader.subTitle,
                    ToolbarContent.Progress(progressHeader.progress)
                )
            )
        }
        viewModel.setViewModelScopeFor(this, viewModelFactory, viewLifecycleOwner)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Registered on the view lifecycle, so the view model receives lifecycle events of this
        // fragment's view rather than of the fragment.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding.banner.apply {
            viewModel = this@DashboardFragment.viewModel.bannerViewModel
            setupBinding(viewLifecycleOwner)
        }

        // Show the component banner only while a banner is available
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted runs this block once, the first time the view reaches STARTED.
            // From then on the LiveData observer alone controls delivery.
            viewModel.bannerViewModel.bannerLiveData.observe(viewLifecycleOwner) { banner ->
                binding.banner.visibility = if (banner is Banner.Show) View.VISIBLE else View.GONE
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Starts with no widgets. The widgets observer below fills it once the view model emits.
        binding.recyclerView.adapter = WidgetAdapter(
            data = emptyList(),
            lifecycle,
            viewLifecycleOwner,
            widgetMapper,
            R.style.SnorkelTheme_Ibs
        )

        // The cast holds because the adapter is always set to a WidgetAdapter just above.
        viewModel.widgets.observe(viewLifecycleOwner) { widgets ->
            val adapter = binding.recyclerView.adapter as WidgetAdapter
            adapter.setWidgets(widgets)
        }

        viewModel.integers.observe(viewLifecycleOwner) { icon ->
            binding.imageView.setImageResource(icon)
        }

        // Modal navigation and the permission request are set up only when bindActivity returns an
        // owner. With null, neither happens.
        bindActivity()?.let { owner ->
            viewModel.setupDashboardSubscriptions(owner) { component ->
                findNavController().navigate(
                    R.id.configurableModalFragment,
                    ConfigurableModalFragment.newInstance(component),
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .build()
                )
            }
            requestNotificationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches STARTED. The grant path shows the pending modal; a denial leaves it unchanged.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                viewModel.setPendingModalVisible()
            }
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU). On older versions the helper
        // receives null.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.POST_NOTIFICATIONS
        } else {
            null
        }
        // Either launches the permission request through the launcher or runs the block directly,
        // as decided by requestPermissionOrRun. Both paths can lead to setPendingModalVisible.
        requireContext().requestPermissionOrRun(permission, requestPermissionLauncher) {
            viewModel.setPendingModalVisible()
        }
    }
}
