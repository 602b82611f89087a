/*
 * Shows a menu-style profile sub-screen as a scrolling widget list backed by a
 * ProfileWidgetViewModel, which the injected ProfileCoordinator builds for Screen.PlainScreenB.
 * onViewCreated sets up both models and the data binding, then attaches the adapter and observes
 * viewModel.widgets, passing each emitted list to the adapter. onResume marks ProfileChild as the
 * main destination and reloads, and onDestroyView notifies the widget model. Both lateinit models
 * are set only in onViewCreated, and every later callback relies on that.
 */
package com.evratia.android.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentProfileContentMenuBinding
import app.extensions.createViewBinding as viewBinding
import app.modal.Screen
import app.navigation3.ProfileCoordinator
import app.session.bindActivity
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.ui.base2.BaseFragment
import app.ui.main.MainActivityViewModel
import app.util.getLifecycleViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import app.widgets.ProfileWidgetViewModel
import com.evratia.android.app.R
import javax.inject.Inject
import widget.Widget

class ProfileContentMenuFragment : BaseFragment() {

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    @Inject
    lateinit var coordinator: ProfileCoordinator
    private val binding by viewBinding(FragmentProfileContentMenuBinding::bind)
    private lateinit var adapter: WidgetAdapter
    private lateinit var viewModel: ProfileWidgetViewModel
    private lateinit var activityViewModel: MainActivityViewModel
    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The adapter is built empty and filled by the widgets observer; items here use the
        // general SnorkelTheme_Ibs style rather than a profile-specific one.
        adapter = WidgetAdapter(
            emptyList(),
            lifecycle,
            viewLifecycleOwner,
            widgetMapper,
            R.style.SnorkelTheme_Ibs
        )
        binding.recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner, so LiveData drops this observer once the view is destroyed
        // and a recreated view registers a fresh one.
        viewModel.widgets.observe(viewLifecycleOwner, {
            updateList(it)
        })
    }

    private fun updateList(widgets: List<Widget>) {
        adapter.setWidgets(widgets)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_content_menu, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super.onDestroyView, once the view is torn down; viewModel was assigned in
        // onViewCreated, which runs before this callback.
        viewModel.handleFragmentDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on each resume with a default ToolbarConfig, so returning here re-registers
        // this screen with the activity model before the widgets reload.
        activityViewModel.setMainFragment(FragmentDestination.ProfileChild, ToolbarConfig())
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the coordinator returns anything other than a
        // ProfileWidgetViewModel for Screen.PlainScreenB.
        viewModel =
            coordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                Screen.PlainScreenB()
            ) as ProfileWidgetViewModel
        // Built against the host activity and its lifecycle rather than this fragment, so it is
        // not scoped to this fragment's lifetime.
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )
        // Gives the data binding a lifecycle owner so LiveData used in layout expressions updates
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        bindActivity()?.let {
            viewModel.observeData(it)
        }
        // Must follow the viewModel assignment, because setupRecyclerView observes
        // viewModel.widgets.
        setupRecyclerView()
    }


}
