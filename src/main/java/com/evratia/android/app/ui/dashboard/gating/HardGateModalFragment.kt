/*
 * Shows a bottom-sheet dialog listing session widgets, backed by the view model the gating
 * coordinator creates for GatingScreen.SessionActivity. The view model's session items fill a
 * WidgetAdapter list, and its activity state decides when the dialog pops itself off the
 * navigation back stack. Once the view exists, both observers are attached before session events
 * are bound and the start event is emitted. Each new item list also resets the dialog's show
 * listener, which sets the sheet's peek height from the content.
 */
package com.evratia.android.app.ui.dashboard.gating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomSheetDialogFragment
import app.databinding2.DialogHardGatingBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evratia.android.app.R
import app.navigation3.GatingModalCoordinator
import app.session.bindFragment
import javax.inject.Inject
import app.modal.GatingScreen
import app.dialog.DialogResult
import app.dialog.SessionActivityViewModel
import app.widget.DefaultBindingFactory
import widget.Widget
import app.widget.WidgetAdapter

class HardGateModalFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogHardGatingBinding
    lateinit var viewModel: SessionActivityViewModel

    @Inject
    lateinit var gatingModalCoordinator: GatingModalCoordinator

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate with an inflater built from the context rather than the one passed in
        val inflater = LayoutInflater.from(context)
        // The cast assumes GatingScreen.SessionActivity produces a SessionActivityViewModel. Any other type
        // throws ClassCastException.
        viewModel = gatingModalCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            GatingScreen.SessionActivity
        ) as SessionActivityViewModel
        // The adapter starts with an empty list; submitWidgets replaces its contents each time
        // sessionItemsLiveData emits.
        binding = DialogHardGatingBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            // This sets the layout's view model variable. Together with lifecycleOwner, it lets
            // LiveData bound in the layout update while the view is alive.
            viewModel = this@HardGateModalFragment.viewModel
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = WidgetAdapter(
                emptyList(), lifecycle, viewLifecycleOwner, widgetMapper, R.style.SnorkelTheme_Ibs
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears any dismiss listener on the dialog once the view is destroyed, so a later
        // dismissal does not run a callback that was set earlier.
        dialog?.setOnDismissListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.activityStateLiveData.observe(viewLifecycleOwner, ::dismissIfDone)
        viewModel.sessionItemsLiveData.observe(viewLifecycleOwner, ::submitWidgets)
        // If bindFragment returns null, no session events are observed and no start is emitted,
        // and the list stays empty.
        bindFragment()?.also {
            viewModel.observeSessionEvents(it)
            viewModel.emitStart()
        }
    }

    /**
     * The gate leaves the back stack at once, before a practice picked in it opens: a gate only dismissed leaves its
     * stack entry until it stops, and its removal then pops every destination above it (a practice's dialog too).
     */
    private fun dismissIfDone(result: DialogResult) {
        // Only a result with shouldDismiss pops the stack; any other result leaves the gate
        // showing.
        if (result.shouldDismiss) findNavController().popBackStack()
    }

    private fun submitWidgets(items: List<Widget>) {
        (binding.recyclerView.adapter as WidgetAdapter).setWidgets(items)
        // Each call replaces the previous show listener. The listener runs only when the dialog is
        // shown, so items that arrive after the sheet is visible do not resize it.
        dialog?.setOnShowListener(::adjustBottomSheet)
    }

    private fun adjustBottomSheet(dialog: DialogInterface?) {
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return@let
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The peek height is set to the root's laid-out height so the collapsed sheet shows
            // all of its content. For example, a root 600 px tall gives a 600 px peek.
            // requestLayout on the parent then applies the new height.
            behavior.peekHeight = binding.root.height
            binding.root.parent.requestLayout()
        }
    }
}
