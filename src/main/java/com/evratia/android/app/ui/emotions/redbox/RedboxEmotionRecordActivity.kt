/*
 * Hosts the editing flow for one emotion record, whose pages sit in a navigation host inside
 * frameLayout and are driven by an EmotionsFlow coordinator. onCreate applies the theme, inflates
 * the binding, gets the view model for the Edit screen and wires the header's back and action
 * buttons. The activity is the coordinator's navigation handler only from onResumeContent until
 * onPauseContent or onDestroy. Back reports the primary action, runs the system back and then
 * steps the coordinator back. The header action opens an exit dialog that, once confirmed, reports
 * the secondary action and dismisses the flow.
 */
package com.evratia.android.app.ui.emotions.redbox

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.NavHostController
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.databinding2.ActivityRedboxEmotionRecordBinding
import app.emotion.presenter.EmotionRecordViewModel as RedboxEmotionRecordActivityViewModel
import javax.inject.Inject
import app.alnoro.listener.NavigationListener
import app.recordflow.EmotionsFlow
import app.redbox.RedboxEmotionScreen

class RedboxEmotionRecordActivity : BaseActivity(), NavigationListener {
    @Inject
    lateinit var redboxEmotionRecordCoordinator: EmotionsFlow
    private lateinit var navController: NavController
    private lateinit var viewModel: RedboxEmotionRecordActivityViewModel
    /**
     * Inflated on first access in onCreate; NONE skips locking, as only the main thread touches
     * it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRedboxEmotionRecordBinding.inflate(
            layoutInflater
        )
    }

    private fun onBackClicked(it: View) {
        this.onBackPressed()
    }

    private fun onActionClicked(view: View?) {
        showExitDialog()
    }

    private fun showExitDialog() {
        // The tertiary action is reported as soon as the dialog opens, whichever button the user
        // then picks; cancel only dismisses.
        viewModel.onTertiaryAction()
        AlertDialog.Builder(this)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.edit_thought_record_cancel_message)
            .setNegativeButton(android.R.string.cancel) { dlg: DialogInterface, _: Int -> dlg.dismiss() }
            .setPositiveButton(R.string.exit) { _: DialogInterface?, _: Int -> onExitConfirmed() }
            .show()
    }

    private fun onExitConfirmed() {
        // The view model hears of the exit before the coordinator dismisses the flow.
        viewModel.onSecondaryAction()
        redboxEmotionRecordCoordinator.dismiss()
    }

    override fun onClose() {
        finish()
    }

    /**
     * Coordinator-driven back takes the same path as the system back key, view model notification
     * included.
     */
    override fun onBack() = onBackPressed()

    override fun onNext() {}

    override fun onBackPressed() {
        viewModel.onPrimaryAction()
        super.onBackPressed()
        redboxEmotionRecordCoordinator.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the views inflated afterwards use
        // it.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        setContentView(binding.root)
        // The cast throws ClassCastException if the coordinator returns another view model type
        // for the Edit screen.
        viewModel = redboxEmotionRecordCoordinator.createViewModel(this,
                viewModelFactory,
                this,
                RedboxEmotionScreen.Edit) as RedboxEmotionRecordActivityViewModel
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.headerView.backButtonOnClick = View.OnClickListener { this.onBackClicked(it) }
        binding.headerView.actionButtonOnClick = View.OnClickListener { this.onActionClicked(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the handler registered in onResumeContent, for the case where destruction arrives
        // without a pause.
        redboxEmotionRecordCoordinator.setNavigationHandler(null)
    }

    override fun onPauseContent() {
        redboxEmotionRecordCoordinator.setNavigationHandler(null)
    }

    override fun onDestroyContent() {
    }

    override fun onResumeContent() {
        // Looked up again on every resume, so the coordinator always gets the controller of the
        // current host.
        navController = Navigation.findNavController(this, binding.frameLayout.id)
        // Navigation 2.7's NavHostFragment gives its controller no back dispatcher, so the fragment manager popped
        // the page at once, before onBackPressed steps the coordinator back; the controller's pop runs after it.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)
        // The controller is given before the handler is registered, so a navigation callback has a
        // controller to work with.
        redboxEmotionRecordCoordinator.setNavController(navController)
        redboxEmotionRecordCoordinator.setNavigationHandler(this)
    }
}
