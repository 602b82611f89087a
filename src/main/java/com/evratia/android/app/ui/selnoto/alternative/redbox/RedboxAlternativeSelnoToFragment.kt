/*
 * Shows one page of the redbox alternative-thought flow as a scrolling widget list plus an add
 * button, both fed by a view model the injected coordinator creates for its current screen. After
 * the view exists, the view model is created and bound, and two observers follow it: widget lists
 * rebuild the list's adapter, and button states set the button container's visibility and the add
 * button's label. Widgets are observed against the bound activity only when one is available, and
 * the view model's handleFragmentDestroy is invoked when the view goes away.
 */
package com.evratia.android.app.ui.selnoto.alternative.redbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.databinding2.RedboxAltSelnoToBinding as FragmentRedboxAltSelnoToBinding
import app.ui.selnoto.AbstractSelnoToFragment
import app.selnoto.viewmodel.TextState
import javax.inject.Inject
import app.recordflow.SelnoToFlowCoordinator
import app.session.bindActivity
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import app.viewmodel3.provideSpacerViewModel
import app.extensions.createViewBinding
import widget.Widget
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter

class RedboxAlternativeSelnoToFragment : BaseFragment() {

    private val binding by createViewBinding(FragmentRedboxAltSelnoToBinding::bind)

    /**
     * Assigned in onViewCreated and read again in onDestroyView, so both depend on view creation
     * having run.
     */
    private lateinit var viewModel: AbstractSelnoToFragment

    @Inject
    lateinit var redboxAltSelnoToCoordinator: SelnoToFlowCoordinator

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the returned view, hence attachToRoot is false.
        return inflater.inflate(R.layout.fragment_redbox_alt_thought_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.handleFragmentDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whichever screen the coordinator is on decides the view model; a model that is not an
        // AbstractSelnoToFragment makes the cast throw ClassCastException.
        viewModel = redboxAltSelnoToCoordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                redboxAltSelnoToCoordinator.currentScreen
        ) as AbstractSelnoToFragment

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.layoutManager = LinearLayoutManager(context)

        // Tied to viewLifecycleOwner, so no update arrives after the view is destroyed and the
        // binding is never touched past that point.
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
        // A detached fragment ignores the state and keeps the current views.
        val context = this.context ?: return
        // Hidden via INVISIBLE, so the container still takes up its space in the layout.
        binding.buttonContainer.isInvisible = state.isHidden
        binding.addButton.text = state.resolveText(context)
    }

    private fun onItemsChanged(list: List<Widget>) {
        context ?: return
        // The observed list is copied first, so appending the spacer never changes the list held
        // by the LiveData.
        val items = list.toMutableList()
        // Append a spacer anchored to the button container when the list has none
        if (items.findLast { it is ButtonItem2 } == null) {
            // Without a bound activity no spacer is appended and the list shows as received.
            bindActivity()?.let { activity ->
                items.add(
                        ButtonItem2().provideSpacerViewModel(
                                activity,
                                viewModelKey = "extra spacer redbox AltThought fragment",
                                spacerType = SpacerItemContent.SpacerLayoutContent(
                                        view = binding.buttonContainer
                                )
                        )
                )
            }
        }
        // Each emission installs a brand-new adapter, rebinding every item instead of diffing
        // against the old list.
        binding.list.adapter = WidgetAdapter(
                items,
                lifecycle,
                this,
                appWidgetMapper,
                theme = R.style.SnorkelTheme_Ibs_ActivityTheme
        )
    }

}
