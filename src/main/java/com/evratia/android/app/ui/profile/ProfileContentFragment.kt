/*
 * Shows a scrolling list of widgets for a profile sub-screen. onViewCreated gets a WidgetViewModel
 * from the injected ProfileCoordinator for Screen.PlainScreenA and a MainActivityViewModel tied to
 * the host activity, then binds the layout. After that it builds the adapter and observes
 * viewModel.widgets, passing each emitted list to the adapter. onResume reloads the widgets and
 * reports ProfileChild to the activity model, and onDestroyView tells the widget model that the
 * view is gone.
 */
package com.evratia.android.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentProfileContentBinding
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
import app.widgets.WidgetViewModel
import com.evratia.android.app.R
import javax.inject.Inject
import widget.Widget

class ProfileContentFragment : BaseFragment() {

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    @Inject
    lateinit var coordinator: ProfileCoordinator
    private val binding by viewBinding(FragmentProfileContentBinding::bind)
    private lateinit var adapter: WidgetAdapter
    private lateinit var viewModel: WidgetViewModel
    private lateinit var activityViewModel: MainActivityViewModel
    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The adapter starts with an empty list and gets content only when viewModel.widgets
        // emits. It receives both the fragment lifecycle and the view lifecycle owner, plus the
        // profile-specific style resource for its items.
        adapter = WidgetAdapter(
            emptyList(),
            lifecycle,
            viewLifecycleOwner,
            widgetMapper,
            R.style.SnorkelTheme_Ibs_Profile
        )
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner ties this subscription to the current view, so a view
        // recreated after a back-stack return subscribes again without an old observer writing
        // into a destroyed RecyclerView.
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
        // Set before inflate so the layout's styled attributes resolve against this theme; it
        // changes the theme of whatever context the inflater carries.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        return inflater.inflate(R.layout.fragment_profile_content, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.handleFragmentDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the list is reloaded each
        // time the screen comes back into view.
        viewModel.reload()
        activityViewModel.setMainFragment(FragmentDestination.ProfileChild, ToolbarConfig())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the coordinator returns anything other than a
        // WidgetViewModel for Screen.PlainScreenA.
        viewModel =
            coordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                Screen.PlainScreenA()
            ) as WidgetViewModel
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // When bindActivity() returns null, observeData is skipped and the model receives no
        // activity-bound data.
        bindActivity()?.let {
            viewModel.observeData(it)
        }
        // Must come after viewModel is assigned, because setupRecyclerView subscribes to
        // viewModel.widgets.
        setupRecyclerView()
    }


}
