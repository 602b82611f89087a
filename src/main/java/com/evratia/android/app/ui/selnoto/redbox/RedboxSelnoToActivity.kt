/*
 * Runs a multi-step flow inside a navigation host. onCreate gets the intro view model from the
 * injected SelnoToFlow and wires the header buttons to back and exit. onResumeContent gives the
 * flow the NavController and this activity as its navigation handler, and onPauseContent and
 * onDestroy clear that handler. Hardware back, the header back button and the flow's onBack all
 * reach onBackPressed, which reports to the view model, lets the system pop, then steps the flow
 * back. Exit asks for confirmation in a dialog before calling the flow's dismiss.
 */
package com.evratia.android.app.ui.selnoto.redbox

import android.view.View
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.recordflow.SelnoToFlow
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.databinding2.ActivityRedboxSelnoToBinding
import javax.inject.Inject
import app.alnoro.listener.NavigationListener
import app.redbox.RedboxSelnoToScreen
import app.selnoto.SelnoToIntroViewModel
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class RedboxSelnoToActivity: BaseActivity(), NavigationListener {
    @Inject
    lateinit var redboxSelnoToCoordinator: SelnoToFlow

    private lateinit var viewModel: SelnoToIntroViewModel

    /**
     * Inflated on first read with no locking; the first read is setContentView in onCreate, and
     * every read shown is in a lifecycle callback or click handler.
     */
    private val binding: ActivityRedboxSelnoToBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityRedboxSelnoToBinding.inflate(layoutInflater) }

    /**
     * Set again on each onResumeContent, because the lookup needs the view hierarchy that holds
     * the nav host.
     */
    private lateinit var navController: NavController

    override fun onPauseContent() {
        // While paused, the flow has no handler, so its navigation calls do not reach this
        // activity until onResumeContent sets it again.
        redboxSelnoToCoordinator.setNavigationHandler(null)
    }

    private fun showExitDialog() {
        viewModel.onOptionThreeTapped()
        AlertDialog.Builder(this)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.edit_thought_record_cancel_message)
            .setNegativeButton(android.R.string.cancel, this::dismissDialog)
            .setPositiveButton(R.string.exit, this::confirmExit)
            .show()
    }

    /**
     * Cancel only closes the dialog and leaves the flow where it was.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun confirmExit(di: DialogInterface, i: Int) {
        // This does not finish the activity itself; it reports the choice and then asks the flow
        // to dismiss.
        viewModel.onOptionTwoTapped()
        redboxSelnoToCoordinator.dismiss()
    }

    override fun onDestroyContent() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here as well, so the flow keeps no handler reference to a destroyed activity.
        redboxSelnoToCoordinator.setNavigationHandler(null)
    }

    override fun onResumeContent() {
        // Finds the controller of the nav host held in binding.frameLayout.
        this@RedboxSelnoToActivity.navController = Navigation.findNavController(this@RedboxSelnoToActivity, binding.frameLayout.id)
        // Navigation 2.7's NavHostFragment gives its controller no back dispatcher, so the fragment manager popped
        // the page at once, before onBackPressed steps the coordinator back; the controller's pop runs after it.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)
        // Controller first, then handler, so that by the time the flow can call back here it
        // already has a controller.
        redboxSelnoToCoordinator.setNavController(this.navController)
        redboxSelnoToCoordinator.setNavigationHandler(this@RedboxSelnoToActivity)
    }

    override fun onClose() {
        finish()
    }

    /**
     * A back request from the flow takes the same path as hardware back, so the view model is told
     * and the flow steps back.
     */
    override fun onBack() = onBackPressed()

    override fun onNext() {}

    override fun onBackPressed() {
        viewModel.onOptionOneTapped()
        super.onBackPressed()
        redboxSelnoToCoordinator.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme covers every view inflated afterwards.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(this.binding.root)

        // The flow builds this model for the Intro screen; the cast throws if it returns any other
        // type.
        viewModel = redboxSelnoToCoordinator.createViewModel(
            this,
            viewModelFactory,
            this@RedboxSelnoToActivity,
            RedboxSelnoToScreen.Intro
        ) as SelnoToIntroViewModel

        // Needed for LiveData-backed bindings in the layout to update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.headerView.backButtonOnClick = View.OnClickListener { onBackPressed() }
        binding.headerView.actionButtonOnClick = View.OnClickListener { showExitDialog() }
    }
}
