/*
 * Shows the progress summary as a themed list of widgets. The layout is inflated under a fixed
 * theme, and the binding attaches to that inflated view. In onViewCreated the fragment gets its
 * view model from the coordinator, binds it to the layout, registers it as an observer of the view
 * lifecycle and starts its streams when an activity binding exists. It then installs a
 * RecyclerView adapter that receives each widget list the view model publishes. Each onResume
 * marks Progress as the activity's main destination and reloads the data.
 */
package com.evratia.android.app.ui.progress.summary

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.createViewBinding
import app.modal.DetailScreen
import app.navigation3.ProgressCoordinator
import app.session.bindActivity
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.ui.base2.BaseFragment
import app.ui.main.MainActivityViewModel
import app.util.getLifecycleViewModel
import com.evratia.android.app.R
import app.databinding2.ProgressFragmentBinding as FragmentProgressBinding
import app.widget.WidgetAdapter
import app.widget.DefaultBindingFactory
import widget.Widget

class ProgressSummaryFragment : BaseFragment() {
    @javax.inject.Inject
    lateinit var widgetMapper: DefaultBindingFactory
    @javax.inject.Inject
    lateinit var progressCoordinator: ProgressCoordinator

    /**
     * The binding wraps the view already returned by onCreateView through bind, so it can only be
     * used after inflation.
     */
    private val binding: FragmentProgressBinding by createViewBinding(FragmentProgressBinding::bind)
    /**
     * Both view models are assigned in onViewCreated, which runs before onResume reads them.
     */
    private lateinit var viewModel: ProgressSummaryViewModel
    private lateinit var activityViewModel: MainActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The theme is applied to a wrapper of the inflater's context before inflating, so the layout resolves
        // its attributes against this theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.SnorkelTheme_Ibs))
        return themedInflater.inflate(R.layout.fragment_progress, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen re-registers the destination with
        // a default toolbar and fetches fresh data.
        activityViewModel.setMainFragment(FragmentDestination.Progress, ToolbarConfig())
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the coordinator returns any other view model type.
        viewModel = progressCoordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, DetailScreen.StyledDetailScreen()) as ProgressSummaryViewModel
        activityViewModel = viewModelFactory.getLifecycleViewModel(requireActivity(), requireActivity().lifecycle, MainActivityViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Registering the view model as an observer lets its ON_DESTROY handler run when the
        // fragment's view is torn down.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // When bindActivity returns null, bindViewModelStreams is not called, so no widgets or
        // field values ever arrive.
        bindActivity()?.run { viewModel.bindViewModelStreams(this) }
        setupList()
    }

    fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty, and submitWidgets replaces its contents.
        binding.recyclerView.adapter = WidgetAdapter(emptyList(), lifecycle, viewLifecycleOwner, widgetMapper, R.style.SnorkelTheme_Ibs)
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed.
        viewModel.widgets.observe(viewLifecycleOwner) { submitWidgets(it) }
    }

    /**
     * The cast relies on setupList having installed a WidgetAdapter first.
     */
    private fun submitWidgets(list: List<Widget>) {
        (binding.recyclerView.adapter as WidgetAdapter).setWidgets(list)
    }
}
