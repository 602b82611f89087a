/*
 * Hosts a navigation fragment container under a header whose view model comes from the
 * coordinator. The coordinator gets the nav controller and this listener on each resume and loses
 * the listener on pause. The header back button, system back and onBack all go through
 * onBackPressed. There the view model is told first, the system back runs, and the coordinator
 * steps back last. The header action button opens an exit confirmation, and only confirming
 * finishes the activity.
 */
package com.evratia.android.app.ui.selnoto.alternative

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.NavHostController
import com.evratia.android.app.R
import app.coordinator.ActivityFlowPresenter
import app.databinding2.ActivityAltSelnoToBinding
import app.modal.Choice
import app.alnoro.listener.NavigationListener
import app.ui.base.BaseActivity
import app.ui.selnoto.SelnoToHeaderViewModel
import javax.inject.Inject

/**
 * Hosts the alternative thought record flow.
 */
class AlternativeSelnoToActivity : BaseActivity(), NavigationListener {

    /**
     * Built on first access, in onCreate at setContentView. It is unsynchronised, so it is only
     * touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAltSelnoToBinding.inflate(layoutInflater) }
    /**
     * Assigned only in onResumeContent, so reading it earlier throws.
     */
    private lateinit var navController: NavController
    private lateinit var viewModel: SelnoToHeaderViewModel

    @Inject
    lateinit var altSelnoToCoordinator: ActivityFlowPresenter

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onActionClicked(v: View) {
        showExitDialog()
    }

    private fun showExitDialog() {
        // Runs before the dialog appears, so it happens even when the user then cancels.
        viewModel.onSaveRequested()
        AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.edit_thought_record_cancel_message)
                .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int -> onExitCancelled(dialog) }
                .setPositiveButton(R.string.exit) { dialog: DialogInterface, _: Int -> onExitConfirmed(dialog) }
                .show()
    }

    private fun onExitCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun onExitConfirmed(dialog: DialogInterface) {
        // Only the confirm path calls onInfoRequested before finishing. Cancel just closes the
        // dialog.
        viewModel.onInfoRequested()
        finish()
    }

    override fun onClose() {
        finish()
    }

    /**
     * Routes the flow's back request through the same path as the system back key.
     */
    override fun onBack() = onBackPressed()

    override fun onNext() {}

    override fun onBackPressed() {
        viewModel.onExitRequested()
        // The view model hears of the exit before the system back runs, and the coordinator moves
        // back only after it.
        super.onBackPressed()
        altSelnoToCoordinator.goToPrevious()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the views inflated for this activity use this theme.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        setContentView(binding.root)

        // The cast throws if the coordinator returns another view model type.
        viewModel = altSelnoToCoordinator.createViewModel(this, viewModelFactory, this, Choice.Yes) as SelnoToHeaderViewModel

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.headerView.backButtonOnClick = View.OnClickListener { onBackClicked(it) }
        binding.headerView.actionButtonOnClick = View.OnClickListener { onActionClicked(it) }
    }

    override fun onPauseContent() {
        // The listener is cleared on pause, so onClose only finishes the activity
        // while it is resumed.
        altSelnoToCoordinator.listener = null
    }

    override fun onDestroyContent() {
        // Nothing to do yet.
    }

    override fun onResumeContent() {
        // Looked up again on every resume, since the container's controller is fetched by view id
        // from the current layout.
        navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        // Navigation 2.7's NavHostFragment gives its controller no back dispatcher, so the fragment manager popped
        // the page at once, before onBackPressed steps the coordinator back; the controller's pop runs after it.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)
        altSelnoToCoordinator.setNavController(navController)
        altSelnoToCoordinator.listener = this
    }
}
