/*
 * Runs onboarding as a Compose pager of the view model's assigned therapies and hands off to the
 * dashboard when it ends. The fragment acts as the activity's back handler while its view exists.
 * Page changes from the pager go into the view model's progress. A back press reads that progress
 * and writes it into pageIndex, which the pager also receives. Both the pager's finish callback
 * and an empty therapy list lead to navigateToDashboard, which ends onboarding in the view model
 * and then starts the coordinator.
 */
package com.evratia.android.app.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.ui.main.Backable
import app.ui.base2.BaseFragment
import com.evratia.android.app.ui.MainActivity
import app.config.AppConfig
import javax.inject.Inject
import app.reminder2.OnboardingHorizontalPager
import app.theme.MallardAppTheme
import app.navigation3.TherapyCoordinator
import app.navigation3.TherapyStructureParams
import app.util.getLifecycleViewModel

class OnboardingFragment : BaseFragment(), Backable {

    /**
     * Starts at -1 and changes only when canGoBack copies the view model's progress into it; the
     * pager gets this same LiveData.
     */
    private val pageIndex = MutableLiveData(-1)

    @Inject
    lateinit var analyticsTracker: AppConfig

    @Inject
    lateinit var dashboardCoordinator: TherapyCoordinator

    lateinit var viewModel: OnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        // Must come first: startOnboarding, the Compose content and observeItems in onViewCreated
        // all read this lateinit field.
        viewModel = viewModelFactory.getLifecycleViewModel(this, lifecycle, OnboardingViewModel::class.java)
        viewModel.startOnboarding()
        return ComposeView(requireContext()).apply {
            setContent {
                MallardAppTheme {
                    OnboardingHorizontalPager(
                        viewModel.assignedTherapies,
                        { finish -> navigateToDashboard(finish) },
                        pageIndex,
                        { pageNumber -> viewModel.setProgress(pageNumber) }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.also {
            // Clears the handler only if it still points at this fragment, so a screen that has
            // already claimed back handling keeps it.
            if (it.backPressHandler !== this) return
            it.backPressHandler = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeItems()
        (activity as? MainActivity)?.also {
            it.backPressHandler = this
        }
    }

    private fun observeItems() {
        viewModel.assignedTherapies.observe(viewLifecycleOwner) { data -> onItemsChanged(data) }
    }

    private fun onItemsChanged(data: List<*>) {
        // With no therapies there is nothing to page through, so onboarding is marked complete and
        // the dashboard opens with finish left at false.
        if (data.isEmpty()) {
            viewModel.markComplete()
            navigateToDashboard()
        }
    }

    /**
     * Always returns true, so this fragment consumes every back press. Progress 0 closes the whole
     * activity; any other value, null included, goes into pageIndex. For example, progress 2 sets
     * pageIndex to 2.
     */
    override fun canGoBack(): Boolean {
        viewModel.progress.value.let { progress ->
            if (progress == 0) requireActivity().finish()
            else pageIndex.value = viewModel.progress.value
        }
        return true
    }

    /**
     * finish is false by default; only the pager's callback passes its own value.
     */
    private fun navigateToDashboard(finish: Boolean = false) {
        viewModel.finishOnboarding(finish)
        dashboardCoordinator.start(TherapyStructureParams(viewModel.therapyMode))
    }
}
