/*
 * Shows one step of the flow as a RecyclerView of widgets above an action button. onViewCreated
 * asks the injected flow for the view model of its current screen, binds it, and observes widgets
 * and buttonState on the view lifecycle. Each widgets emission replaces the adapter with a new
 * WidgetAdapter, adding a spacer tied to the button container if needed. buttonState toggles and
 * labels the button. onDestroyView tells the view model that the view is gone.
 */
package com.evratia.android.app.ui.selnoto.redbox

import app.session.bindActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.createViewBinding
import app.recordflow.SelnoToFlow
import app.ui.base2.BaseFragment
import app.viewmodel3.provideSpacerViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import com.evratia.android.app.R
import app.databinding2.FragmentRedboxSelnoToBinding
import app.selnoto.viewmodel.SelnoToViewModel
import app.selnoto.viewmodel.TextState
import javax.inject.Inject
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import widget.Widget

class RedboxSelnoToFragment: BaseFragment() {

    private val binding by createViewBinding(FragmentRedboxSelnoToBinding::bind)

    @Inject
    lateinit var redboxSelnoToCoordinator: SelnoToFlow

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    private lateinit var viewModel: SelnoToViewModel

    private fun observeItems(widgets: List<Widget>) {
        // With context null, the update is skipped and the previous adapter stays.
        if (context == null) {
            return
        }
        // A copy, so appending the spacer never changes the list the view model emitted.
        val items: MutableList<Widget> = ArrayList(widgets)
        // Add a trailing spacer only when the list has none yet
        if (!items.any { i: Any? -> i is ButtonItem2 }) {
            bindActivity()?.let {
                items.add(
                  ButtonItem2().provideSpacerViewModel(
                    it,
                    "extra spacer redbox thought fragment",
                    SpacerItemContent.SpacerLayoutContent(this@RedboxSelnoToFragment.binding.buttonContainer)
                  )
                )
            }
        }
        // A new adapter on every emission, so the whole list is rebound each time.
        binding.recyclerView.setAdapter(WidgetAdapter(items, lifecycle, this, appWidgetMapper, R.style.SnorkelTheme_Ibs_ActivityTheme))
    }

    private fun observeButton(textState: TextState) {
        // Needs a context to resolve the label text, so it skips the update when detached.
        val context = context ?: return
        // GONE also takes the container out of layout, not just out of sight.
        binding.buttonContainer.setVisibility(if (textState.isHidden) View.GONE else View.VISIBLE)
        binding.actionButton.setText(textState.resolveText(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding delegate is built from bind, so it wraps this inflated view and is only
        // usable after this returns.
        return inflater.inflate(R.layout.fragment_redbox_thought_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on each view teardown, which can happen more than once while the fragment stays on
        // the back stack.
        viewModel.handleFragmentDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built for whichever screen the coordinator is on; the cast fails unless that screen
        // yields a SelnoToViewModel.
        viewModel = redboxSelnoToCoordinator.createViewModel(
            this@RedboxSelnoToFragment,
            viewModelFactory,
            viewLifecycleOwner,
            redboxSelnoToCoordinator.getCurrentScreen()
        ) as SelnoToViewModel
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Tied to viewLifecycleOwner, so observers from an old view stop when it is destroyed and
        // do not pile up on recreation.
        viewModel.widgets.observe(viewLifecycleOwner) { items -> observeItems(items) }
        viewModel.buttonState.observe(viewLifecycleOwner) { textState -> observeButton(textState) }
        // Runs only when bindActivity returns an activity.
        bindActivity()?.let { viewModel.observeWidgets(it) }
    }
}
