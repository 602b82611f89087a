/*
 * Shows the add-goal screen for a belvotia. The injected coordinator supplies two view models: one
 * is bound to the layout and feeds the goal list, and the other handles the confirmation step. The
 * list is rebuilt from the bound view model's items, and buildItems is started only when
 * bindActivity yields a value. The header's action button opens a confirmation dialog, and its
 * positive choice passes a back-press action on to the second view model rather than running it
 * directly.
 */
package com.evratia.android.app.ui.belvotia.edit.add

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.coordinator.BelvotiaCoordinator
import app.databinding2.AddBelvotiaFragmentBinding
import renbeno.ui.UnsavedChangesDialogHelper
import app.extensions.createViewBinding
import talsato.BelvotiaViewModel2 as BelvotiaViewModel
import app.session.bindActivity
import javax.inject.Inject
import app.destination.ActivityRoute.ActivityInit
import app.destination.ActivityRoute.ActivityStart
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter

public class AddGoalsFragment : BaseFragment() {
    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    @Inject
    lateinit var editBelvotiaCoordinator: BelvotiaCoordinator


    private lateinit var viewModel: BelvotiaViewModel
    private lateinit var activityViewModel: UnsavedChangesDialogHelper
    private val binding by createViewBinding(AddBelvotiaFragmentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_add_belvotia, container, false)

    override fun onResume() {
        // The safe casts skip the title when the host is not an AppCompatActivity or has no action
        // bar, and the title is set again on every resume.
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.title_add_belvotia_goal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are created here rather than earlier because they are scoped to
        // viewLifecycleOwner, which exists only once the view has been created.
        viewModel = editBelvotiaCoordinator.createViewModel(requireActivity(), viewModelFactory, viewLifecycleOwner, ActivityStart) as BelvotiaViewModel
        // The belvotia input's activity type selects this view model, so the input must be set
        // before the view is created.
        activityViewModel = editBelvotiaCoordinator.createViewModel(
                requireActivity(), viewModelFactory, viewLifecycleOwner,
                ActivityInit(editBelvotiaCoordinator.belvotiaInput.activityType)) as UnsavedChangesDialogHelper

        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // push updates to the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.headerView.backButtonOnClick = View.OnClickListener {
            activity?.onBackPressed()
        }

        binding.headerView.actionButtonOnClick = View.OnClickListener {
            confirmDiscard()
        }

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Each emission builds a new WidgetAdapter over the whole list instead of updating the
        // current one, so every change rebinds the full list.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            binding.recyclerView.adapter =
                    WidgetAdapter(it, lifecycle, this, appWidgetMapper, R.style.SnorkelTheme_Ibs_ActivityTheme)
        })

        // When bindActivity returns null, buildItems is never called from here.
        bindActivity()?.also {
            viewModel.buildItems(it)
        }

    }

    private fun confirmDiscard() {
        showConfirmDialog(R.string.add_goal_dialog_message,
                R.string.save_text,
                R.string.add_goal_cancel_button) { activity?.onBackPressed() }
    }

    /**
     * Both buttons dismiss the dialog, and with setCancelable(true) back or an outside tap only
     * dismisses too. The positive button then hands action to activityViewModel.showDialog instead
     * of invoking it itself.
     */
    private fun showConfirmDialog(@StringRes message: Int,
                                  @StringRes positiveText: Int,
                                  @StringRes negativeText: Int,
                                  action: () -> Unit) {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.are_you_sure)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveText) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // requireContext() is evaluated at tap time, so it throws if the fragment has
                    // been detached while the dialog was still open.
                    activityViewModel.showDialog(requireContext(), false, action)
                }
                .setNegativeButton(negativeText) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                .show()
    }

}
