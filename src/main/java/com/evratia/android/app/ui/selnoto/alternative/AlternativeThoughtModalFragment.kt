/*
 * Shows an alternative-thought bottom sheet whose view model comes from the injected coordinator.
 * When the dialog shows, the peek height is set to the content's height and a dismiss listener is
 * attached. From then on, each dismissal runs the fragment's own dismiss handling and then
 * requestSecondaryAction. A true value from the view model's busy closes the sheet. The dismiss
 * listener is removed when the view is destroyed.
 */
package com.evratia.android.app.ui.selnoto.alternative

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evratia.android.app.R
import app.coordinator.SelnoToCoordinator2
import app.databinding2.DialogAlternativeThoughtBinding
import app.modal.UnlockState
import app.ui.selnoto.ActionViewModel
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

class AlternativeThoughtModalFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogAlternativeThoughtBinding

    @Inject
    internal lateinit var selnoToCoordinator: SelnoToCoordinator2
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ActionViewModel

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // If the dialog is not a BottomSheetDialog, or the sheet view is missing, nothing is set,
        // including the dismiss listener.
        val dialog = dialogInterface as? BottomSheetDialog ?: return
        val sheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val bottomSheetBehavior = BottomSheetBehavior.from(sheetInternal)
        // The peek height equals the whole content height, so the collapsed sheet shows all of it.
        bottomSheetBehavior.peekHeight = binding.root.height
        // Requests a new layout so the changed peek height is applied.
        binding.root.parent.requestLayout()
        // The dismiss listener is attached only once the sheet is shown. Every dismiss then runs
        // the fragment's own dismiss handling and requests the secondary action.
        dialog.setOnDismissListener {
            // Setting a listener replaces the one DialogFragment installed, so onDismiss is called
            // here by hand to keep the fragment's dismiss handling.
            onDismiss(it)
            onDialogDismiss(it)
        }
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        viewModel.requestSecondaryAction()
    }

    /**
     * Only true closes the sheet. False leaves it open.
     */
    private fun onCloseRequested(shouldClose: Boolean) {
        if (shouldClose) {
            dialog?.dismiss()
        }
    }

    override fun onCreateView(_inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activityInflater = LayoutInflater.from(context)
        activityInflater.context.setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        viewModel = selnoToCoordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, UnlockState.HiddenState) as ActionViewModel
        binding = DialogAlternativeThoughtBinding.inflate(activityInflater)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            // The qualified this is needed because, inside with, a bare viewModel would refer to
            // the binding's own property.
            viewModel = this@AlternativeThoughtModalFragment.viewModel
        }
        // The dialog already exists by onCreateView, so the show listener is attached before the
        // dialog is displayed.
        dialog?.setOnShowListener { onDialogShow(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone, a later dismiss no longer reaches onDialogDismiss and the view
        // model.
        dialog?.setOnDismissListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.busy.observe(viewLifecycleOwner) { onCloseRequested(it) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the coordinator and factory are set before any
        // later lifecycle step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
}
