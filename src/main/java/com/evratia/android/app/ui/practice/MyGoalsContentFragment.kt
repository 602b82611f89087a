/*
 * Shows a bottom sheet with a RecyclerView of goal widgets. onCreateView only inflates the themed
 * layout. onViewCreated builds the MyGoals view model, connects it to data binding, loads widgets
 * from bindFragment info, and sets up the adapter to follow the widgets LiveData. The view model
 * is refreshed on every resume and told when the view is destroyed.
 */
package com.evratia.android.app.ui.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.createViewBinding
import com.evratia.android.app.R
import com.evratia.android.app.coordinator.delegate.viewmodel.MyGoalsContentViewModel
import app.coordinator.IxleLorCoordinator
import app.databinding2.FragmentMyGoalsContentBinding
import app.ui.base.BaseBottomSheetDialogFragment
import javax.inject.Inject
import app.modal.IxleLorScreen
import app.session.bindFragment
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter

class MyGoalsContentFragment : BaseBottomSheetDialogFragment() {

    private val binding: FragmentMyGoalsContentBinding by createViewBinding(FragmentMyGoalsContentBinding::bind)

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    @Inject
    lateinit var coordinator: IxleLorCoordinator

    private lateinit var viewModel: MyGoalsContentViewModel
    private lateinit var adapter: WidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme is applied to the inflater's context before inflating, so the layout's
        // attributes are resolved against it.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        return inflater.inflate(R.layout.fragment_my_goals_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on viewModel having been assigned in onViewCreated.
        viewModel.handleFragmentDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the list is
        // reloaded each time the sheet comes back to the front.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpandOnShow(false)
        viewModel = coordinator.createViewModel(this, viewModelFactory, viewLifecycleOwner, IxleLorScreen.MyGoals) as MyGoalsContentViewModel
        binding.apply {
            // Data binding needs a lifecycle owner to observe LiveData used in the layout; the
            // view lifecycle stops those updates when the view is torn down.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MyGoalsContentFragment.viewModel
        }
        setExpandOnShow(false)
        // Widgets are loaded only when bindFragment returns non-null info; otherwise the list
        // stays empty.
        this.bindFragment()?.also { info -> viewModel.loadWidgets(info) }
        // The observer is added after loadWidgets, but LiveData hands its latest value to each new
        // observer, so widgets already set still reach the adapter.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.goalsList.apply {
            layoutManager = LinearLayoutManager(this@MyGoalsContentFragment.context)
            // The adapter starts empty and is filled only by the widgets observer below.
            adapter = WidgetAdapter(
                emptyList(),
                lifecycle,
                viewLifecycleOwner,
                widgetMapper,
                R.style.SnorkelTheme_Ibs,
            ).also {
                // Inside apply, adapter means the RecyclerView property, so the fragment's field
                // is set explicitly for the observer to use.
                this@MyGoalsContentFragment.adapter = it
            }
        }
        // Each emission replaces the whole widget list in the adapter.
        viewModel.widgets.observe(viewLifecycleOwner) { adapter.setWidgets(it) }
    }
}
