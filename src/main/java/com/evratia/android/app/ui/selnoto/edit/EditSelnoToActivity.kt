/*
 * Runs the edit flow's host screen: it builds an intro view model through the injected
 * coordinator, binds it to the layout, and sends header taps and back presses to it. A back step
 * notifies the view model, lets the platform pop, then moves the coordinator to its previous step.
 * The header action asks for confirmation before finishing. On each resume the coordinator gets
 * the nav controller from the fragment container and this activity as its listener, and pause
 * takes the listener away again.
 */
package com.evratia.android.app.ui.selnoto.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.NavHostController
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.coordinator.SelnoToCoordinator
import app.databinding2.EditSelnoToBinding
import javax.inject.Inject
import app.alnoro.listener.NavigationListener
import app.modal.SelnoToScreen
import app.selnoto.viewmodel.SelnoToIntroViewModel

class EditSelnoToActivity : BaseActivity(), NavigationListener {

    @Inject
    lateinit var editSelnoToCoordinator: SelnoToCoordinator

    private lateinit var viewModel: SelnoToIntroViewModel
    /**
     * Inflation waits for the first read in onCreate, because layoutInflater needs the activity's
     * context; no synchronization is used since only the main thread reads it.
     */
    private val binding: EditSelnoToBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditSelnoToBinding.inflate(layoutInflater)
    }

    private lateinit var navController : NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before views are inflated, so it comes ahead of super.onCreate
        // and setContentView.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        setContentView(binding.root)

        // The cast throws ClassCastException if the coordinator returns another view model type
        // for SelnoToScreen.Intro.
        viewModel = editSelnoToCoordinator.createViewModel(
            this,
            viewModelFactory,
            this,
            SelnoToScreen.Intro
        ) as SelnoToIntroViewModel

        binding.apply {
            lifecycleOwner = this@EditSelnoToActivity
            setViewModel(this@EditSelnoToActivity.viewModel)
            header.apply {
                backButtonOnClick = View.OnClickListener(::onBackClicked)
                actionButtonOnClick = View.OnClickListener(::onActionClicked)
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onActionClicked(view: View) {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        // The tap is reported before the dialog opens, so it is counted even when the user then
        // picks cancel.
        viewModel.onOptionThreeTapped()
        AlertDialog.Builder(this)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.edit_thought_record_cancel_message)
            .setNegativeButton(android.R.string.cancel, ::dismissDialog)
            .setPositiveButton(R.string.exit, ::onExitConfirmed)
            .show()
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun onExitConfirmed(dialogInterface: DialogInterface, i: Int) {
        // The view model hears of the confirmed exit before the activity finishes.
        viewModel.onOptionTwoTapped()
        finish()
    }

    override fun onClose() {
        finish()
    }

    /**
     * Coordinator-driven back steps go through the same handling as the system back key.
     */
    override fun onBack() = onBackPressed()

    /**
     * Moving forward is left to the coordinator and its fragments, so this activity does nothing
     * on next.
     */
    override fun onNext() {}

    override fun onBackPressed() {
        // The order matters: the view model is told first, then super pops through the dispatcher
        // given to the nav controller on resume, and only after that does the coordinator step
        // back.
        viewModel.onOptionOneTapped()
        super.onBackPressed()
        editSelnoToCoordinator.previous()
    }

    /**
     * Looked up on each resume, after the layout exists. The listener is set here and cleared in
     * onPauseContent, so onClose only arrives while resumed.
     */
    override fun onResumeContent() {
        navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        // Navigation 2.7's NavHostFragment gives its controller no back dispatcher, so the fragment manager popped
        // the page at once, before onBackPressed steps the coordinator back; the controller's pop runs after it.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)
        editSelnoToCoordinator.setNavController(navController)
        editSelnoToCoordinator.listener = this
    }

    override fun onDestroyContent() {
    }

    override fun onPauseContent() {
        // Clearing the listener stops the coordinator from calling close or back on a paused
        // activity.
        editSelnoToCoordinator.listener = null
    }
}
