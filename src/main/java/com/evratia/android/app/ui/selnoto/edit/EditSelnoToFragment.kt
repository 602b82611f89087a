/*
 * Renders one step of the edit flow. The coordinator creates the view model for whatever screen is
 * current, and that model's widget list and button state are observed for as long as the view
 * exists. Each widget list replaces the RecyclerView adapter, adding a bottom spacer tied to the
 * button container if the list has none. Button state sets that container's visibility and text.
 * When the view is destroyed, the view model is told.
 */
package com.evratia.android.app.ui.selnoto.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evratia.android.app.R
import app.coordinator.SelnoToCoordinator
import app.databinding2.FragmentEditSelnoToBinding
import app.extensions.createViewBinding
import app.viewmodel3.provideSpacerViewModel
import app.ui.base2.BaseFragment
import javax.inject.Inject
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import app.session.bindActivity
import viewbinding.ButtonItem2 as SpacerItem
import viewbinding.SpacerItemContent
import app.selnoto.viewmodel.SelnoToViewModel
import app.selnoto.viewmodel.TextState
import widget.Widget

class EditSelnoToFragment : BaseFragment() {

    @Inject
    lateinit var editSelnoToCoordinator: SelnoToCoordinator

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    private lateinit var viewModel: SelnoToViewModel

    /**
     * The binding is made with bind on the view inflated in onCreateView, so the layout is
     * inflated there directly.
     */
    private val binding by createViewBinding(FragmentEditSelnoToBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_edit_thought_record, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told only after the base class has torn down the view.
        viewModel.handleFragmentDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is read from the coordinator each time the view is created, so a re-created
        // view follows the coordinator's current step.
        viewModel = editSelnoToCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            editSelnoToCoordinator.currentScreen
        ) as SelnoToViewModel
        binding.apply {
            setViewModel(this@EditSelnoToFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            recyclerView.layoutManager = LinearLayoutManager(context)

            // Inside binding.apply this viewModel is the binding's nullable property, set just
            // above, which is why the calls use safe access.
            viewModel?.apply {
                widgets.observe(viewLifecycleOwner) {
                    setupAdapter(it)
                }
                buttonState.observe(viewLifecycleOwner) {
                    updateButton(it)
                }
                // Widgets are observed with the activity only when bindActivity returns one;
                // otherwise that step is skipped.
                bindActivity()?.let { viewModel?.observeWidgets(it) }
            }
        }
    }

    private fun updateButton(state: TextState) {
        // Without a context, for example when detached, the button update is skipped.
        context?.let {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            binding.listContainer.visibility =
                if (state.isHidden) View.INVISIBLE else View.VISIBLE
            binding.actionText.text = state.resolveText(it)
        }
    }

    private fun setupAdapter(list: List<Widget>) {
        // The list is copied so that adding the spacer does not change the list held by the
        // LiveData.
        list.toMutableList().apply {
            // Append a bottom spacer bound to the button container when the list has none
            if (!any { it is SpacerItem }) {
                // If bindActivity returns null, no spacer is added even though the list lacks one.
                bindActivity()?.let {
                    add(
                        SpacerItem().provideSpacerViewModel(
                            it,
                            "extra spacer at bottom",
                            SpacerItemContent.SpacerLayoutContent(binding.listContainer)
                        )
                    )
                }
            }
        }.also {
            // Every emission sets a new adapter instead of updating the old one.
            binding.recyclerView.adapter = WidgetAdapter(
                data = it,
                lifecycle = lifecycle,
                lifecycleOwner = this@EditSelnoToFragment,
                mapper = appWidgetMapper,
                theme = R.style.SnorkelTheme_Ibs_ActivityTheme
            )

        }
    }
}
