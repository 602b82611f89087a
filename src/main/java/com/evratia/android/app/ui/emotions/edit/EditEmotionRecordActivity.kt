/*
 * Hosts the edit-emotion-record flow: it inflates its layout, gets the record view model from the
 * emotions coordinator and wires the header's back and action buttons. While the activity is
 * resumed, the coordinator holds its navigation controller and uses this activity as its listener.
 * The listener is cleared on pause, so onClose, onBack and onNext reach the activity only while it
 * is resumed. A back press tells the view model, lets the system pop the current page and then
 * steps the coordinator back.
 */
package com.evratia.android.app.ui.emotions.edit

import android.view.View
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.NavHostController
import app.ui.base.BaseActivity
import com.evratia.android.app.R
import app.coordinator.EmotionsCoordinator
import app.databinding2.ActivityEditEmotionBinding
import app.emotions.edit.EmotionRecordViewModel as EditEmotionRecordActivityViewModel
import app.alnoro.listener.NavigationListener
import app.modal.EmotionsScreen as EditEmotionsScreens
import javax.inject.Inject

class EditEmotionRecordActivity : BaseActivity(), NavigationListener {

    /**
     * Built on first access in onCreate; the NONE mode fits because it is read only on the main
     * thread.
     */
    private val binding: ActivityEditEmotionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditEmotionBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var editEmotionsCoordinator: EmotionsCoordinator

    private lateinit var viewModel: EditEmotionRecordActivityViewModel
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the binding inflates, so the inflated
        // views use it.
        setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(binding.root)
        viewModel = editEmotionsCoordinator.createViewModel(
            viewModelStoreOwner = this,
            viewModelFactory = viewModelFactory,
            lifecycleOwner = this,
            screen = EditEmotionsScreens.Record
        ) as EditEmotionRecordActivityViewModel
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.headerView.backButtonOnClick = View.OnClickListener {
            onBackPressed()
        }
        binding.headerView.actionButtonOnClick = View.OnClickListener {
            showExitDialog()
        }
    }

    override fun onResumeContent() {
        // Looked up on every resume, because the coordinator is handed the controller again each
        // time it is attached.
        navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        // Navigation 2.7's NavHostFragment gives its controller no back dispatcher, so the fragment manager popped
        // the page at once, before onBackPressed steps the coordinator back; the controller's pop runs after it.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)
        editEmotionsCoordinator.apply {
            setNavController(navController)
            listener = this@EditEmotionRecordActivity
        }
    }

    override fun onPauseContent() {
        // After this, coordinator callbacks no longer reach a paused activity.
        editEmotionsCoordinator.listener = null
    }

    override fun onBackPressed() {
        // The order is view model first, then the system pop, then the coordinator's previous
        // step, so the coordinator moves back only after the page is gone.
        viewModel.onBackTapped()
        super.onBackPressed()
        editEmotionsCoordinator.previous()
    }

    private fun showExitDialog() {
        // Reported when the dialog opens, before the user picks: Cancel only dismisses, while Exit
        // reports continuing and then finishes.
        viewModel.onCloseTapped()
        AlertDialog.Builder(this)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.edit_thought_record_cancel_message)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.exit) { _, _ ->
                viewModel.onContinueTapped()
                onClose()
            }
            .show()
    }

    override fun onDestroyContent() {
    }

    override fun onClose() {
        finish()
    }

    /**
     * Coordinator-driven back takes the same path as a system back, so the view model and
     * coordinator both see it.
     */
    override fun onBack() = onBackPressed()

    /**
     * Forward steps need no action from the activity.
     */
    override fun onNext() {}
}
