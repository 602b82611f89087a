/*
 * Shows one step of the alternative-thought flow as a scrolling list of widgets above a button
 * area, both driven by a view model that the injected coordinator builds for its current screen.
 * onViewCreated creates that view model, binds it to the layout, then observes two streams: the
 * widget list, which replaces the list's adapter on each emission, and the button state, which
 * sets the button area's visibility and label. observeWidgets runs only when bindActivity returns
 * an activity, and handleFragmentDestroy runs from onDestroyView.
 */
package com.evratia.android.app.ui.selnoto.alternative

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.databinding2.AltSelnoToBinding as FragmentAltSelnoToBinding
import app.coordinator.ActivityFlowPresenter
import app.selnoto.viewmodel.TextState
import javax.inject.Inject
import app.session.bindActivity
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import app.viewmodel3.provideSpacerViewModel
import app.extensions.createViewBinding
import widget.Widget
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import app.ui.selnoto.AbstractSelnoToFragment

class AlternativeSelnoToFragment : BaseFragment() {

    private val binding by createViewBinding(FragmentAltSelnoToBinding::bind)

    /**
     * Assigned in onViewCreated, and onDestroyView reads it, so the two must stay paired.
     */
    private lateinit var viewModel: AbstractSelnoToFragment

    @Inject
    lateinit var altSelnoToCoordinator: ActivityFlowPresenter

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_alt_thought_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.handleFragmentDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coordinator chooses the view model for whatever screen it is on; the cast throws
        // ClassCastException if that model is not an AbstractSelnoToFragment.
        viewModel = altSelnoToCoordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                altSelnoToCoordinator.currentScreen
        ) as AbstractSelnoToFragment

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.layoutManager = LinearLayoutManager(context)

        // Both observers use viewLifecycleOwner, so updates stop once the view is destroyed and
        // never reach a binding of a torn-down view.
        viewModel.widgetsLiveData.observe(viewLifecycleOwner) {
            onItemsChanged(it)
        }

        viewModel.inputStateLiveData.observe(viewLifecycleOwner) {
            onButtonStateChanged(it)
        }

        bindActivity()?.let {
            viewModel.observeWidgets(it)
        }
    }

    private fun onButtonStateChanged(state: TextState) {
        // Returns early when the fragment is detached, leaving the views as they were.
        val context = this.context ?: return
        // isInvisible keeps the button area's space in the layout while hidden, unlike GONE.
        binding.layout.isInvisible = state.isHidden
        binding.title.text = state.resolveText(context)
    }

    private fun onItemsChanged(list: List<Widget>) {
        context ?: return
        // Copying into a new list lets the spacer be added without changing the list the LiveData
        // holds.
        val items = list.toMutableList()
        // Append a spacer anchored to the button container when the list has none
        if (items.findLast { it is ButtonItem2 } == null) {
            // When bindActivity yields null the list is shown without the spacer.
            bindActivity()?.let { activity ->
                items.add(
                        ButtonItem2().provideSpacerViewModel(
                                activity,
                                viewModelKey = "extra spacer altThought fragment",
                                spacerType = SpacerItemContent.SpacerLayoutContent(
                                        view = binding.layout
                                )
                        )
                )
            }
        }
        // A fresh adapter is set on every emission, so the whole list is rebound rather than
        // diffed against the previous items.
        binding.list.adapter = WidgetAdapter(
                items,
                lifecycle,
                this,
                appWidgetMapper,
                theme = R.style.SnorkelTheme_Ibs_ActivityTheme
        )
    }

}
