/*
 * Hosts the redbox alternative-thought flow: a header with back and exit buttons above a
 * navigation container whose pages the injected coordinator drives. onCreate builds the activity's
 * view model for the fixed SelnoToScreen and binds it; each resume looks up the NavController,
 * hands it to the coordinator and registers this activity as its completion handler, and each
 * pause clears that handler. System back, the header's back button and the coordinator's onBack
 * all go through onBackPressed, while the header's action button asks for confirmation before
 * resetting the coordinator.
 */
package com.evratia.android.app.ui.selnoto.alternative.redbox

import android.view.View
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.NavHostController
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.databinding2.RedboxAltThoughtBinding
import javax.inject.Inject
import app.alnoro.listener.NavigationListener
import app.recordflow.SelnoToFlowCoordinator
import app.redbox.RedboxAlternativeScreen
import selnoto.alternative.SelnoToProgressViewModel

/** The activity's view model, under the name the injector binds it by. */
typealias RedboxAlternativeSelnoToActivityViewModel = SelnoToProgressViewModel

class RedboxAlternativeSelnoToActivity : BaseActivity(), NavigationListener {

    /**
     * Unsynchronized lazy is enough because it is first read in onCreate on the main thread.
     */
    private val binding: RedboxAltThoughtBinding by lazy(LazyThreadSafetyMode.NONE) {
        RedboxAltThoughtBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: RedboxAlternativeSelnoToActivityViewModel

    @Inject
    lateinit var redboxAltSelnoToCoordinator: SelnoToFlowCoordinator

    private lateinit var navController: NavController
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards pick it up.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(binding.root)

        // The cast throws ClassCastException if the coordinator returns a different view model
        // type for this screen.
        viewModel = redboxAltSelnoToCoordinator.createViewModel(
                this,
                viewModelFactory,
                this,
                RedboxAlternativeScreen.SelnoToScreen
        ) as RedboxAlternativeSelnoToActivityViewModel
        // Setting the lifecycle owner lets LiveData values used in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.headerView.backButtonOnClick = View.OnClickListener { onBackClicked() }
        binding.headerView.actionButtonOnClick = View.OnClickListener { onActionClicked() }

    }

    override fun onPauseContent() {
        // Cleared while paused so the coordinator holds no handler pointing at this activity until
        // the next resume sets it again.
        redboxAltSelnoToCoordinator.setCompletionHandler(null)
    }

    override fun onDestroyContent() {
        // No-op
    }

    override fun onResumeContent() {
        // Looked up again on every resume and handed to the coordinator along with the handler,
        // which onPauseContent has cleared.
        navController = findNavController(binding.fragmentContainer.id)
        // Navigation 2.7's NavHostFragment gives its controller no back dispatcher, so the fragment manager popped
        // the page at once, before onBackPressed steps the coordinator back; the controller's pop runs after it.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)
        redboxAltSelnoToCoordinator.setNavController(navController)
        redboxAltSelnoToCoordinator.setCompletionHandler(this)
    }

    override fun onBackPressed() {
        // The view model is notified before the fragment pop and before the coordinator steps
        // back.
        viewModel.launchAlternative()
        super.onBackPressed()
        redboxAltSelnoToCoordinator.goBack()
    }

    override fun onClose() {
        // Ends the activity directly, skipping the back steps that onBackPressed takes.
        finish()
    }

    /**
     * The coordinator's back request takes the same path as the system back button.
     */
    override fun onBack() = onBackPressed()

    /**
     * Forward navigation needs nothing from the activity.
     */
    override fun onNext() {}

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onActionClicked() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // launchSummary runs as soon as the dialog opens, whichever button is then chosen; cancel
        // only dismisses the dialog.
        viewModel.launchSummary()
        AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.edit_thought_record_cancel_message)
                .setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
                .setPositiveButton(R.string.exit) { _, _ ->
                    viewModel.launchPrompt()
                    // On confirm, launchPrompt runs first and then the coordinator is reset; the
                    // activity itself is not finished here.
                    redboxAltSelnoToCoordinator.reset()
                }
                .show()
    }
}
