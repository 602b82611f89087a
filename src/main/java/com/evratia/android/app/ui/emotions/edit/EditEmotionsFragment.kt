/*
 * Shows the emotions coordinator's current screen as a list of widgets. The view model is created
 * for coordinator.currentScreen, so this one fragment class serves whichever step is active. Each
 * widgets emission rebuilds the list into a new adapter, adding a spacer when the list has no
 * ButtonItem2. buttonState controls whether the bottom button shows and what it says, and
 * bindWidgets connects the view model to the activity wrapper.
 */
package com.evratia.android.app.ui.emotions.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.createViewBinding
import com.evratia.android.app.R
import app.coordinator.EmotionsCoordinator
import app.databinding2.EditEmotionRecordBinding as FragmentEditEmotionRecordBinding
import app.emotions.edit.EditEmotionsViewModel
import app.ui.base2.BaseFragment
import viewbinding.ButtonItem2
import viewbinding.SpacerItemContent
import app.session.bindActivity
import app.viewmodel3.provideSpacerViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import javax.inject.Inject

class EditEmotionsFragment : BaseFragment() {
    /**
     * Binds the view that onCreateView inflates, not a new one.
     */
    private val binding: FragmentEditEmotionRecordBinding by createViewBinding(FragmentEditEmotionRecordBinding::bind)

    @Inject
    lateinit var editEmotionsCoordinator: EmotionsCoordinator

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    private lateinit var viewModel: EditEmotionsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_edit_emotion_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base cleanup; viewModel is set only by onViewCreated.
        viewModel.handleFragmentDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = editEmotionsCoordinator.createViewModel(
            viewModelStoreOwner = this,
            viewModelFactory = viewModelFactory,
            lifecycleOwner = viewLifecycleOwner,
            screen = editEmotionsCoordinator.currentScreen
        ) as EditEmotionsViewModel
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.list.layoutManager = LinearLayoutManager(context)

        // Each emission replaces the adapter, and toMutableList copies the list so the view
        // model's own list is untouched. For example, two text items with no ButtonItem2 give a
        // three-entry list with the spacer last; a list that already has a ButtonItem2 is shown as
        // it is.
        viewModel.widgets.observe(viewLifecycleOwner) { items ->
            val combinedList = items.toMutableList()
            // Adds a spacer below the list when no button item is present
            combinedList.takeIf { it.none { item -> item is ButtonItem2 } }?.let {
                // If bindActivity yields null, no spacer is added and the list is shown as
                // emitted.
                bindActivity()?.let { widgetContextWrapper ->
                    combinedList.add(
                        ButtonItem2().provideSpacerViewModel(
                            lifecycleViewModelProvider = widgetContextWrapper,
                            viewModelKey = "extra spacer Edit emotions fragment",
                            spacerType = SpacerItemContent.SpacerLayoutContent(view = binding.buttonContainer)
                        )
                    )
                }
            }
            binding.list.adapter = WidgetAdapter(
                data = combinedList,
                lifecycle = lifecycle,
                lifecycleOwner = this,
                mapper = appWidgetMapper,
                theme = R.style.SnorkelTheme_Ibs_ActivityTheme
            )
        }
        viewModel.buttonState.observe(viewLifecycleOwner) { state ->
            val currentContext = context ?: return@observe
            // INVISIBLE keeps the container's space in the layout, so hiding the button does not
            // shift the list.
            binding.buttonContainer.visibility =
                if (state.isHidden) View.INVISIBLE else View.VISIBLE
            binding.addButton.setText(state.resolveText(currentContext))
        }
        // Called after both observers are registered, so the first emissions are handled.
        bindActivity()?.let { widgetContextWrapper ->
            viewModel.bindWidgets(widgetContextWrapper)
        }
    }
}
