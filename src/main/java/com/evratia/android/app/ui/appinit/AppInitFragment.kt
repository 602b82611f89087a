/*
 * Shows a loading screen while the app initialises, then routes the user once the view model
 * reports an outcome. onViewCreated puts a loading composable in the view, obtains
 * AppInitViewModel, subscribes to its state LiveData and then starts initialisation. Each emitted
 * AppInitState goes to handleUiEvent, which sends the user to the therapy structure, onboarding,
 * native authentication or the forced-update screen. A state carries its own enabled flag, which
 * handleUiEvent sets after acting on it, so a redelivered state does not navigate a second time.
 */
package com.evratia.android.app.ui.appinit

import android.os.Bundle
import app.databinding2.FragmentAppInitBinding
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evratia.android.app.R
import app.coordinator2.AnimationSet
import app.extensions.createViewBinding
import app.navigation3.DashboardFlowCoordinator
import app.ui.base2.BaseFragment
import app.util.getLifecycleViewModel
import app.util.navOptions
import appinit.AppInitComposables
import appinit.AppInitState
import appinit.AppInitViewModel
import javax.inject.Inject

class AppInitFragment : BaseFragment() {

    private val binding by createViewBinding(FragmentAppInitBinding::bind)
    private lateinit var viewModel: AppInitViewModel

    @Inject
    lateinit var rootCoordinator: DashboardFlowCoordinator

    private fun handleUiEvent(state: AppInitState) {
        // A state whose flag is already set was handled before, for example when LiveData hands
        // its latest value to a new view, and is skipped.
        if (state.isEnabled().not()) {
            when (state) {
                is AppInitState.Loading -> {
                    // Loading needs no navigation, because the loading composable is already on
                    // screen.
                    Log.d(TAG, "ignoring unknown event type")
                }
                is AppInitState.Navigate -> {
                    if (state.hasSeenOnboarding) {
                        rootCoordinator.openTherapyStructure(state.therapyStructure)
                    } else {
                        findNavController().navigate(
                            R.id.onboardingFragment,
                            null,
                            findNavController().navOptions(
                                animations = AnimationSet.SlideUpAnimation
                            )
                        )
                    }
                }
                is AppInitState.Error -> {
                    // On error the user goes to native authentication, with arguments telling it
                    // to continue to onboarding inside the main nav host.
                    findNavController().navigate(
                        R.id.nativeAuthFragment,
                        bundleOf(
                            "nextDestination" to R.id.onboardingFragment,
                            "parentNavHost" to R.id.nav_host_fragment
                        ),
                        findNavController().navOptions()
                    )
                }
                is AppInitState.UpdateRequired -> findNavController().navigate(
                    R.id.forceUpdateFragment,
                    null,
                    findNavController().navOptions()
                )
            }
            // Each state is handled only once
            state.setEnabled(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_app_init, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent(AppInitComposables.loadingComposable)
        // The view model is created before observeViewModel runs, because that method reads this
        // lateinit field.
        viewModel = viewModelFactory.getLifecycleViewModel(
            this,
            viewLifecycleOwner.lifecycle,
            AppInitViewModel::class.java
        )
        // Observation is set up before startAppInit so the states that initialisation produces
        // find an observer. Because it observes with viewLifecycleOwner, delivery stops once the
        // view is destroyed.
        observeViewModel()
        viewModel.startAppInit()
    }

    fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, ::handleUiEvent)
    }

    companion object {
        private val TAG = AppInitFragment::class.java.simpleName
    }
}
