/*
 * Shows a session-gate prompt as a bottom sheet dialog whose view model comes from the gating
 * coordinator for the SessionGate screen and is bound to the layout. onCreateView must run first,
 * because it creates the view model and binding that onViewCreated and the companion helpers use.
 * When the dialog is shown, the sheet's peek height is set to the content's height. Each
 * DialogResult from the view model's stateLiveData is checked, and the dialog closes when it asks
 * to.
 */
package com.evratia.android.app.ui.dashboard.gating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evratia.android.app.R
import app.databinding2.DialogSoftGatingBinding
import app.dialog.DialogResult
import app.dialog.SessionGateViewModel
import app.navigation3.GatingModalCoordinator
import javax.inject.Inject
import app.modal.GatingScreen

class SoftGateModalFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogSoftGatingBinding

    @Inject
    lateinit var gatingModalCoordinator: GatingModalCoordinator

    lateinit var viewModel: SessionGateViewModel

    override fun onCreateView(
        _inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        // The cast throws ClassCastException if the coordinator returns any other view model type
        // for this screen.
        viewModel = gatingModalCoordinator.createViewModel(
            viewModelStoreOwner = this,
            viewModelFactory = viewModelFactory,
            lifecycleOwner = viewLifecycleOwner,
            screen = GatingScreen.SessionGate
        ) as SessionGateViewModel
        binding = DialogSoftGatingBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SoftGateModalFragment.viewModel
        }

        // DialogFragment creates its dialog before onCreateView, so the listener can be set here;
        // with no dialog, the sizing step is skipped.
        dialog?.setOnShowListener { dialogInterface ->
            handleDialogShow(this, dialogInterface)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.setOnDismissListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so viewModel and binding are already set when these calls use
        // them.
        viewModel.observeStepEvents()
        viewModel.emitStart()
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { result ->
            handleDismissEvent(this, result)
        }
        // The title comes from a string resource id chosen by the view model, not from the layout.
        binding.titleText.setText(viewModel.getDescriptionRes())
    }

    private companion object {
        // Sizes the bottom sheet so the whole content is visible when shown
        fun handleDialogShow(fragment: SoftGateModalFragment, dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    // Uses the content's height at show time, so the collapsed sheet shows the
                    // whole layout.
                    peekHeight = fragment.binding.root.height
                }
                // A new layout pass is requested so the changed peek height takes effect.
                fragment.binding.root.parent.requestLayout()
            }
        }

        fun handleDismissEvent(fragment: SoftGateModalFragment, result: DialogResult) {
            // A result with shouldDismiss false leaves the dialog open.
            if (result.shouldDismiss) {
                fragment.dialog?.dismiss()
            }
        }
    }
}
