/*
 * Shows the toolkit screen inside the main activity. onViewCreated creates ToolkitViewModel
 * through the injected ToolkitFlow, gets the activity-scoped MainActivityViewModel, starts content
 * subscriptions, binds the layout, and registers the view model as an observer of the view
 * lifecycle. Compose content is set up last because it reads viewModel. Each onResume reports the
 * Toolkit destination to the activity view model, and each onPause clears the launch event.
 */
package com.evratia.android.app.ui.toolkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.compose2.withBottomSheet
import app.extensions.createViewBinding
import app.modal.ScreenState
import app.navigation3.ToolkitFlow
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.toolkit2.ToolkitLockedViewModel
import app.ui.base2.BaseFragment
import app.ui.main.MainActivityViewModel
import app.util.getLifecycleViewModel
import app.util.getViewModel
import app.widget.DefaultBindingFactory
import com.evratia.android.app.R
import app.databinding2.ToolkitBinding as FragmentToolkitBinding
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel
import javax.inject.Inject

class ToolkitFragment: BaseFragment() {

    private val binding by createViewBinding(FragmentToolkitBinding::bind)
    private lateinit var viewModel: ToolkitViewModel

    @Inject
    lateinit var toolkitCoordinator: ToolkitFlow

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    private lateinit var activityViewModel: MainActivityViewModel

    private fun setupComposable() {
        // The lambda reads viewModel when it composes, so viewModel must be assigned before this
        // is called.
        binding.composeView.setContent {
            val vm = viewModel
            withBottomSheet(
                vm,
                viewModelFactory.getViewModel(
                    this,
                    ToolkitLockedViewModel::class.java
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set on the inflater's context before inflating, so the layout's attributes resolve
        // against this theme.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        return inflater.inflate(R.layout.fragment_toolkit, container, false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearLaunchEvent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every onResume call; needs activityViewModel assigned in onViewCreated, or the
        // lateinit read throws.
        requireContext().setTheme(R.style.SnorkelTheme_Ibs);

        // Reported on every resume with a default ToolbarConfig, so the activity reflects this
        // screen again after returning to it.
        activityViewModel.setMainFragment(FragmentDestination.Toolkit, ToolbarConfig())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = toolkitCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            ScreenState.TransitionModal()
        ) as ToolkitViewModel

        // Scoped to the activity and its lifecycle, so it is shared with the activity rather than
        // owned by this fragment.
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )


        // Started before binding, so the layout sees the subscribed state from its first bind.
        viewModel.setupContentSubscriptions()

        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // The view model gets the view's lifecycle events, not the fragment's; each new view
        // registers it with that view's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        setupComposable()
    }

}
