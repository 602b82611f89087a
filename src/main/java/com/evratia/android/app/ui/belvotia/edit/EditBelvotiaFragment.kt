/*
 * Shows a list of widgets that can be filtered by category tabs, and asks for confirmation before
 * the editor is left. onViewCreated gets two view models from the coordinator, both with the
 * activity as store owner: an EditBelvotiaViewModel for the ActivityDone route, and an
 * UnsavedChangesDialogHelper for the ActivityInit route with the belvotia type read from the
 * fragment arguments. Widget and category LiveData feed the adapter and the tabs, and selecting a
 * tab passes that tab's category to filterByCategory. The header action button runs requestExit,
 * where guardSave chooses between a confirm dialog and saving.
 */
package com.evratia.android.app.ui.belvotia.edit

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.coordinator.BelvotiaCoordinator
import app.destination.ActivityRoute
import app.extensions.createViewBinding
import app.session.bindActivity
import app.ui.base2.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.evratia.android.app.R
import app.databinding2.EditBelvotiaBinding as FragmentEditBelvotiaBinding
import app.renbeno.RenbeNoCategory
import app.widget.WidgetAdapter
import app.widget.DefaultBindingFactory
import javax.inject.Inject
import renbeno.ui.EditBelvotiaViewModel
import renbeno.ui.UnsavedChangesDialogHelper
import widget.Widget

class EditBelvotiaFragment : BaseFragment() {

    @Inject
    lateinit var editBelvotiaCoordinator: BelvotiaCoordinator

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    /**
     * Both view models are lateinit and assigned in onViewCreated, and onResume and onDestroyView
     * read viewModel, so those callbacks rely on onViewCreated having run first.
     */
    private lateinit var viewModel: EditBelvotiaViewModel
    private lateinit var activityViewModel: UnsavedChangesDialogHelper

    private val binding by createViewBinding(FragmentEditBelvotiaBinding::bind)

    /**
     * A single listener instance is kept for the fragment's lifetime and is added to the tabs each
     * time a view is created.
     */
    private val tabListener: TabLayout.OnTabSelectedListener = TabSelectionListener()

    //region Overrides

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applies the theme to the inflater's context before inflating, so the layout is inflated
        // under it.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        return inflater.inflate(R.layout.fragment_edit_belvotia, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, once per destroyed view, so it can be called again if
        // the view is recreated.
        viewModel.handleFragmentDestroy()
    }

    override fun onResume() {
        super.onResume()
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.setTitle(getString(R.string.title_edit_belvotia))
        // Refreshes on every resume, including when the user returns to this screen, not only the
        // first time it is shown.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityType = EditBelvotiaActivity.fromBundle(arguments)

        // The activity is the store owner, while observers use the view lifecycle, so they stop
        // when the view is destroyed.
        viewModel = editBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner = requireActivity(),
            viewModelFactory = viewModelFactory,
            lifecycleOwner = viewLifecycleOwner,
            screen = ActivityRoute.ActivityDone
        ) as EditBelvotiaViewModel

        // Built with the same ActivityInit route and belvotia type that the activity uses, taken
        // from the fragment's arguments.
        activityViewModel = editBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner = requireActivity(),
            viewModelFactory = viewModelFactory,
            lifecycleOwner = viewLifecycleOwner,
            screen = ActivityRoute.ActivityInit(
                belvotiaActivityType = activityType
            )
        ) as UnsavedChangesDialogHelper

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.list.layoutManager = LinearLayoutManager(context)
        // The list starts empty. The adapter must be set before the observers below are attached,
        // because onItemsLoaded casts it back to WidgetAdapter.
        binding.list.adapter = WidgetAdapter(
            data = emptyList(),
            lifecycle = lifecycle,
            lifecycleOwner = this,
            mapper = appWidgetMapper,
            theme = R.style.SnorkelTheme_Ibs_ActivityTheme
        )

        binding.header.actionButtonOnClick = View.OnClickListener { onActionClick(it) }
        binding.header.backButtonOnClick = View.OnClickListener { onBackClick(it) }

        binding.tabs.addOnTabSelectedListener(tabListener)

        viewModel.widgets.observe(viewLifecycleOwner, ::onItemsLoaded)
        viewModel.categories.observe(viewLifecycleOwner, ::onCategoriesLoaded)

        // If bindActivity returns null, loadWidgets is not called from here.
        val activity = bindActivity()
        if (activity != null) {
            viewModel.loadWidgets(activity)
        }
    }

    //endregion

    //region Actions

    private fun onActionClick(view: View) {
        // The action button does not close directly; it goes through the unsaved-changes guard.
        requestExit()
    }

    private fun onBackClick(view: View) {
        // The back button is handed to the activity's back handling and skips requestExit.
        activity?.onBackPressed()
    }

    //endregion

    //region Private Interface

    private fun onItemsLoaded(list: List<Widget>) {
        // The unchecked cast depends on the WidgetAdapter set in onViewCreated still being the
        // list's adapter.
        val adapter = binding.list.adapter as WidgetAdapter
        adapter.setWidgets(list)
    }

    private fun onCategoriesLoaded(list: List<RenbeNoCategory>) {
        // Without a context, for example when the fragment is detached, the category update is
        // dropped and the tabs stay as they are.
        val context = context ?: return
        populateTabs(
            context = context,
            categories = list
        )
    }

    private fun requestExit() {

        // guardSave gets two lambdas. The dialog path passes cancelable = true and no onConfirm,
        // and the save path calls showDialog directly with true.
        activityViewModel.guardSave(
            showDialog = {
                showConfirmDialog(
                    messageRes = R.string.edit_goals_dialog_message,
                    positiveRes = R.string.yes_im_sure,
                    negativeRes = android.R.string.cancel,
                    cancelable = true
                )
            },
            saveData = {
                activityViewModel.showDialog(requireContext(), true)
            }
        )

    }

    private fun showConfirmDialog(
        @StringRes messageRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        cancelable: Boolean,
        onConfirm: (() -> Unit)? = null
    ) {
        // The dialog itself is always cancelable. The cancelable argument is only passed on to
        // showDialog after a positive click.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.are_you_sure)
            .setMessage(messageRes)
            .setCancelable(true)
            .setPositiveButton(positiveRes) { dialog, which -> onDialogPositive(cancelable, onConfirm, dialog, which) }
            .setNegativeButton(negativeRes, ::onDialogNegative)
            .show()
    }

    private fun onDialogPositive(cancelable: Boolean, onConfirm: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        // The confirm dialog is dismissed before showDialog runs, so the two dialogs are never
        // shown at the same time.
        dialog.dismiss()
        activityViewModel.showDialog(requireContext(), cancelable, onConfirm)
    }

    private fun onDialogNegative(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun populateTabs(context: Context, categories: List<RenbeNoCategory>) {
        // With no categories the tab bar is hidden, but it is still cleared below.
        binding.tabs.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
        // Clears existing tabs, so each new category emission rebuilds the tabs instead of adding
        // to them.
        binding.tabs.removeAllTabs()
        categories.forEach { category ->
            binding.tabs.newTab().apply {
                setText(category.title.resolve(context))
                // The category is kept as the tab tag, and TabSelectionListener reads it back from
                // there.
                setTag(category)
            }.let { binding.tabs.addTab(it) }
        }

        // Selects the first category. For example, with categories [A, B], tab A is selected; with
        // none, getTabAt(0) is null and nothing happens.
        binding.tabs
            .getTabAt(0)
            ?.let { it.select() }
    }

    //endregion

    //region Private Interface

    private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The cast is non-nullable, so a null tab or a value that is not an RenbeNoCategory
            // throws here.
            val category = tab?.tag as RenbeNoCategory
            // Each newly selected tab's category is passed to the view model. Reselecting the
            // current tab does nothing, because onTabReselected is empty.
            viewModel.filterByCategory(category)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    //endregion

}
