/*
 * Shows the emotion records as a scrolling list of widgets, with a floating add button and a
 * short-lived message banner. onViewCreated gets the view model for the Records screen from the
 * coordinator and wires the binding, the scroll listener, the adapter and the LiveData observers.
 * It then subscribes the view model to data through the bound activity. Each widgets emission
 * refills the one adapter, and each toast emission shows or hides the banner. onResume asks the
 * view model to retry loading, and onDestroyView tells it the view is gone.
 */
package com.evratia.android.app.ui.emotions.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils.loadAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.BaseFragment
import com.evratia.android.app.R
import app.coordinator.EmotionsCoordinator2
import app.databinding2.ProcessEmotionsListBinding as FragmentProcessEmotionsListBinding
import app.emotions2.ProcessEmotionsListViewModel
import app.extensions.createViewBinding
import app.extensions.hideWithAnimation
import app.extensions.showThenHideAfter
import javax.inject.Inject
import app.modal.ProcessEmotionsModal
import app.session.bindActivity
import app.alnoro.state.UiText
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import widget.Widget

class ProcessEmotionsListFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before the onResume and
     * onDestroyView calls that use it.
     */
    private lateinit var viewModel: ProcessEmotionsListViewModel
    private val binding: FragmentProcessEmotionsListBinding by createViewBinding(FragmentProcessEmotionsListBinding::bind)
    /**
     * Created once per view, so later widget lists go through setWidgets instead of a new adapter.
     */
    private lateinit var adapter: WidgetAdapter

    @Inject
    lateinit var processEmotionsCoordinator: EmotionsCoordinator2

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_process_emotions_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.handleFragmentDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.retryLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the coordinator returns another view model type
        // for the Records screen.
        viewModel = processEmotionsCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            ProcessEmotionsModal.Records
        ) as ProcessEmotionsListViewModel

        binding.setViewModel(viewModel)
        // Binding to the view's lifecycle stops the data-binding observers when the view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.headerView.backButtonOnClick = View.OnClickListener { this.onBackClicked(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolling hides the button: dy = 12 hides it, while dy = 0 or dy =
                // -5 shows it again, because the else branch covers every non-positive value.
                if (dy > 0) {
                    binding.addButton.hide()
                } else if (dy == 0 || dy < 0) {
                    binding.addButton.show()
                }
            }
        })
        // Starts with no rows; onEmotionsChanged fills it once the widgets LiveData emits.
        adapter = WidgetAdapter(
            emptyList(),
            lifecycle,
            this,
            appWidgetMapper,
            R.style.SnorkelTheme_Ibs_ActivityTheme
        )
        binding.recyclerView.adapter = adapter

        binding.addButton.setOnClickListener { this.onActionClicked(it) }
        observeViewModel()

        // When bindActivity gives null, the view model is never subscribed and the list stays
        // empty.
        bindActivity()?.let { viewModel.subscribeToData(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onActionClicked(view: View) {
        viewModel.onAddRecordClicked()
    }

    private fun observeViewModel() {
        viewModel.widgets.observe(viewLifecycleOwner) { onEmotionsChanged(it) }

        // Both animations are loaded once per view and reused by every toast emission.
        val slideUp = loadAnimation(context, R.anim.slide_exit_to_top_fast)
        val slideDown = loadAnimation(context, R.anim.slide_enter_from_top)

        viewModel.toast.observe(viewLifecycleOwner) { showSnackbar(slideUp, slideDown, it) }
    }

    private fun onEmotionsChanged(widgets: List<Widget>) {
        adapter.setWidgets(widgets)
    }


    private fun showSnackbar(
        animSlideUp: Animation,
        animSlideDown: Animation,
        uiText: UiText?,
    ) {
        // A detached fragment has no context to resolve the text, so the emission is ignored.
        val context = context ?: return
        // Non-null text fills the title, slides the banner down and hides it with the slide-up
        // after 3000 ms; null text slides it away at once.
        uiText?.let {
            binding.titleText.text = uiText.resolve(context)
            binding.rootLayout.showThenHideAfter(3000,
                animSlideDown,
                animSlideUp)
        } ?: binding.rootLayout.hideWithAnimation(animSlideUp)
    }
}
