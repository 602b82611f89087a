/*
 * Runs a therapy viewer screen. onCreate inflates the toolbar layout, records the launch source
 * for analytics and takes the NavController from the nav host fragment. It then gets
 * TherapyViewerViewModel, observes its title, subtitle, dialog state and navigation event streams,
 * and calls startTherapy. The menu close item and the ViewCallbacks methods onBack, onNext and
 * onClose forward to the view model. Handled navigation events are marked through
 * setEnabled(true). setHeight and showMessage slide the shared image view in from the side given
 * by the view model's transitionDirection.
 */
package com.evratia.android.therapyviewer.ui

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.analytics6.setLaunchedFrom
import app.launch.LaunchedFrom as LaunchSource
import content.action.NavEvent
import app.alnoro.CloseState
import app.ui.base.BaseActivity
import app.ui.summary.ToolbarLoadingBinding
import app.util.getLifecycleViewModel
import app.util.navOptions
import com.bumptech.glide.Glide
import com.evratia.android.therapyviewer.R
import content.action.TherapyViewerViewModel
import content.action.ViewCallbacks
import javax.inject.Inject
import app.alnoro.listener.NavigationListener
import contenttree.TreeNode
import tree.Direction

class TherapyViewerActivity : BaseActivity(), NavigationListener, ViewCallbacks {

  private val binding: ToolbarLoadingBinding by lazy(LazyThreadSafetyMode.NONE) { ToolbarLoadingBinding.inflate(layoutInflater) }
  private lateinit var navController: NavController
  private lateinit var viewModel: TherapyViewerViewModel
  @Inject lateinit var eventRouter: AnalyticsTracker

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    setContentView(binding.root)
    eventRouter.setLaunchedFrom(LaunchSource.Therapy)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)

    // navController is lateinit, so it has to be assigned before handleNavigationEvent reads it.
    onResumeContent()

    val factory = viewModelFactory
    viewModel = factory.getLifecycleViewModel(this, lifecycle, TherapyViewerViewModel::class.java)
    viewModel.title.observe(this) { event: String ->
      setTitleFromEvent(event)
    }
    viewModel.subtitle.observe(this) { event: String ->
      setSubtitleFromEvent(event)
    }
    viewModel.dialogState.observe(this) { event: CloseState ->
      handleFinishEvent(event)
    }
    // navEvents is turned into LiveData so it is observed with this activity's lifecycle, the same
    // way as the other streams.
    viewModel.navEvents.asLiveData().observe(this) { event: NavEvent ->
      handleNavigationEvent(event)
    }
    binding.lifecycleOwner = this
    binding.setViewModel(viewModel)
    // startTherapy is called only after every observer and the binding are attached.
    viewModel.startTherapy()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.viewer, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.close -> {
        viewModel.closeTherapy()
        true
      }
      else ->
        super.onOptionsItemSelected(item)
    }
  }

  override fun onPauseContent() {
  }

  override fun onDestroyContent() {
  }

  override fun onResumeContent() {
    val host = supportFragmentManager.findFragmentById(R.id.therapy_viewer_fragment) as NavHostFragment
    navController = host.navController
  }

  override fun setOnAction(action: () -> Unit) {
    // A toolbar navigation click runs the supplied action. The clicked view is passed along but
    // never used.
    binding.toolbar.setNavigationOnClickListener { onNavigationClick(action, it) }
  }

  private fun onNavigationClick(action: () -> Unit, view: View) {
    action()
  }

  private fun setTitleFromEvent(event: String) {
    supportActionBar?.setTitle(event)
  }

  private fun setSubtitleFromEvent(event: String) {
    supportActionBar?.setSubtitle(event)
  }

  private fun handleFinishEvent(event: CloseState) {
    // Only a Closing state with closeRequested set finishes the activity. Every other CloseState
    // value is ignored.
    if (event is CloseState.Closing && event.closeRequested) {
      finish()
    }
  }

  private fun handleNavigationEvent(event: NavEvent) {
    // An event whose isEnabled() is true was already handled, so delivering it again does nothing.
    if (event.isEnabled()) {
      return
    }
    when (event) {
      is NavEvent.Navigate -> {
        // If the event content is not a ContentNode, currentReference is set to null and
        // navigation still goes ahead.
        viewModel.currentReference = (event.content.value as? TreeNode.ContentNode)?.contentReference
        val options = navController.navOptions()
        navController.navigate(R.id.content_fragment, null, options)
      }
      is NavEvent.Finish -> finish()
      // Ignored events are logged and left unhandled
      is NavEvent.Ignored, is NavEvent.Unknown -> {
        // This branch returns before the end of the method, so these events are never marked as
        // handled.
        Log.e("TherapyViewerActivity", "ignored nav event $event")
        return
      }
      else -> return
    }
    // Only Navigate and Finish reach this line. Marking them enabled stops them from being acted
    // on a second time.
    event.setEnabled(true)
  }

  private fun animateImageTransition() {
    // With a null direction the image view is hidden. FORWARD places it one view-width to the
    // right and BACKWARD one width to the left, so a width of 400 gives translationX 400 or -400.
    // Any other direction returns and leaves visibility as it was. Callers then animate
    // translationX back to 0 over 250 ms.
    val direction = viewModel.transitionDirection.value
    if (direction == null) {
      binding.imageView.visibility = View.GONE
      return
    }
    val iv = binding.imageView
    with(iv) {
      when (direction) {
        Direction.FORWARD -> translationX = width.toFloat()
        Direction.BACKWARD -> translationX = -width.toFloat()
        else -> return
      }
      visibility = View.VISIBLE
    }
  }


  override fun onBack() {
    viewModel.scheduleDismissCheck()
  }

  override fun onNext() {
    viewModel.goToNextLesson()
  }

  override fun onClose() {
    viewModel.closeTherapy()
  }

  /**
   * The parameter is used as a background colour, and resource 0 clears any previous image so only
   * that colour shows. If the view was hidden, the animation still runs but the view stays gone.
   */
  override fun setHeight(i: Int) {
    animateImageTransition()
    with(binding.imageView) {
      setImageResource(0)
      setBackgroundColor(i)
      animate().setDuration(250).translationX(0.0F)
    }
  }

  override fun showMessage(path: String) {
    animateImageTransition()
    // Glide loads the image in the background. The slide animation below starts right away and
    // does not wait for the load to finish.
    Glide.with(binding.imageView.context)
      .load(path)
      .transform(ImageTransform())
      .into(binding.imageView)
    binding.imageView.animate().setDuration(250).translationX(0.0F)

  }

}
