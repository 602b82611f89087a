/*
 * Shows the journey map as Compose content inside a fragment. On first composition it prepares the
 * view model once, seeding its transition flag from the fragment arguments and resetting it. When
 * a day index is picked, the Navigator resolves the DayView destination and the fragment navigates
 * there with a fade. onResume tells a DestinationHost activity that the journey map is showing.
 */
package com.evratia.journeymap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.alnoro.model.FragmentDestination
import app.coordinator2.AnimationSet
import app.coordinator2.Navigator
import app.coordinator2.Destination
import app.coordinator2.DestinationHost
import app.alnoro.model.ToolbarConfig
import app.journeymap.JourneyMap
import app.theme.MallardAppTheme as AppTheme
import app.util.getViewModel
import app.util.navOptions
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import journeymap.JourneyMapViewModel

class JourneyMapFragment : androidx.fragment.app.Fragment() {

  @Inject lateinit var destinationProvider: Navigator
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * This flag keeps recomposition from running the setup again. It is stored on the fragment, so
   * each new fragment instance starts at false.
   */
  private var viewModelPrepared = false

  companion object {}

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val composeView = ComposeView(requireContext())
    composeView.setContent {
      AppTheme {
        val vm = viewModelFactory.getViewModel(this, JourneyMapViewModel::class.java)
        if (!viewModelPrepared) {
          viewModelPrepared = true
          // Missing arguments fall back to an empty Bundle, and a missing key reads as false.
          vm.setTransitionVisible((arguments ?: Bundle()).getBoolean("dayStartSequenceRequest", false))
          vm.reset()
        }
        JourneyMap(vm) { index ->
          val destination = destinationProvider.navigate(Destination.DayView, mapOf("dayIndexRequest" to index))
          // The NavController is looked up from the compose view at the moment of the click.
          val navController = Navigation.findNavController(composeView)
          navController.navigate(destination.destinationId, destination.args, navController.navOptions(animations = AnimationSet.FadeAnimation))
        }
      }
    }
    return composeView
  }

  override fun onResume() {
    super.onResume()
    val activity = requireActivity()
    if (activity is DestinationHost) {
      activity.navigateTo(FragmentDestination.JourneyMap, ToolbarConfig())
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so viewModelFactory and destinationProvider are set
    // before onCreateView uses them.
    FragmentInjector.inject(this)
    super.onAttach(context)
  }
}
