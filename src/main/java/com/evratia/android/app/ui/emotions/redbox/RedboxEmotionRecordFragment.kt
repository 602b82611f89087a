/*
 * Shows one page of the emotion-record flow: a list of widgets from an EditEmotionsViewModel above
 * a button container whose visibility and label follow the view model's button state. The view
 * model is created for whichever screen the coordinator reports as current, so the same fragment
 * serves several pages. Each widgets emission builds a new adapter, and a spacer tied to the
 * button container is appended when the list holds no ButtonItem2. Widgets are bound through the
 * activity only when bindActivity returns one.
 */
package com.evratia.android.app.ui.emotions.redbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.databinding2.FragmentRedboxEmotionRecordBinding
import app.emotions.edit.EditEmotionsViewModel
import app.extensions.createViewBinding
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import javax.inject.Inject
import app.recordflow.EmotionsFlow
import app.session.bindActivity
import app.selnoto.viewmodel.TextState
import app.viewmodel3.provideSpacerViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import widget.Widget

class RedboxEmotionRecordFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; onDestroyView relies on that having run.
     */
    private lateinit var viewModel: EditEmotionsViewModel
    private val binding by createViewBinding(FragmentRedboxEmotionRecordBinding::bind)

    @Inject
    lateinit var redboxEmotionRecordCoordinator: EmotionsFlow

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_redbox_emotion_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.handleFragmentDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen is read once, when the view is created; the cast throws ClassCastException if
        // that screen yields another view model type.
        viewModel = redboxEmotionRecordCoordinator.createViewModel(this,
                viewModelFactory,
                viewLifecycleOwner,
                redboxEmotionRecordCoordinator.getCurrentScreen()) as EditEmotionsViewModel
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.widgets.observe(viewLifecycleOwner) { this.onEmotionsLoaded(it) }
        viewModel.buttonState.observe(viewLifecycleOwner) { this.onButtonStateChanged(it) }
        // When bindActivity gives null, bindWidgets is never called for this view.
        bindActivity()?.let { viewModel.bindWidgets(it) }
    }

    private fun onEmotionsLoaded(contents: List<Widget>) {
        // A copy, so appending the spacer leaves the emitted list unchanged.
        val mutableWidgets = contents.toMutableList()

        // Only whether a match exists is used, not which item it is.
        val lastButton = mutableWidgets.findLast { it is ButtonItem2 }

        // Without a ButtonItem2 in the list, append a spacer tied to the button container
        if (lastButton == null) {
            // Without a bound activity, no spacer is added, even when the list has no button.
            bindActivity()?.let { activity ->
                mutableWidgets.add(
                    ButtonItem2().provideSpacerViewModel(
                        activity,
                        "extra spacer redbox emotion record fragment",
                        SpacerItemContent.SpacerLayoutContent(binding.buttonContainer)
                    )
                )
            }
        }

        // A fresh adapter replaces the old one on every emission instead of updating it in place.
        binding.recyclerView.adapter = WidgetAdapter(mutableWidgets,
                lifecycle,
                this,
                appWidgetMapper,
                R.style.SnorkelTheme_Ibs_ActivityTheme)
    }

    private fun onButtonStateChanged(state: TextState) {
        // A detached fragment cannot resolve the text, so the state change is skipped.
        val context = context ?: return
        // GONE removes the container from the layout, so it takes no space; any other state shows
        // it.
        binding.buttonContainer.visibility = if (state.isHidden) View.GONE else View.VISIBLE
        binding.actionButton.text = state.resolveText(context)
    }
}
