/*
 * Shows the main profile screen: a header with a date-range description, a banner and a scrolling
 * widget list. onViewCreated gets a ProfileViewModel for Screen.StyledScreen and the activity's
 * MainActivityViewModel, sets up the banner model, binds the layout and then subscribes to four
 * LiveData streams. Those streams set the header text and visibility, fill the list, and leave to
 * the app-init screen when logout emits. The binding exists only between onCreateView and
 * onDestroyView, which clears it.
 */
package com.evratia.android.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ProfileBinding
import app.modal.Screen
import app.navigation3.ProfileCoordinator
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.alnoro.state.stringResource
import widget.Widget
import events.ScreenEvent
import app.profile2.DateRange
import app.datetime.DateStyle
import app.session.bindActivity
import app.ui.base2.BaseFragment
import app.ui.main.MainActivityViewModel
import app.util.getLifecycleViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import com.evratia.android.app.R
import java.util.Date
import javax.inject.Inject

class ProfileFragment : BaseFragment() {

    private lateinit var viewModel: ProfileViewModel
    @Inject
    lateinit var profileCoordinator: ProfileCoordinator
    @Inject
    lateinit var widgetMapper: DefaultBindingFactory
    /**
     * Holds the binding only while the view exists; onDestroyView sets it to null, so any
     * binding!! access outside that span throws.
     */
    private var binding: ProfileBinding? = null
    private lateinit var activityViewModel: MainActivityViewModel
    /**
     * Throws if read while binding is null; it is read only in onCreateView, right after
     * assignment.
     */
    private val getBinding: ProfileBinding
        get() = binding!!

    private fun setupContent() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = WidgetAdapter(
            emptyList(),
            lifecycle,
            viewLifecycleOwner,
            widgetMapper,
            R.style.SnorkelTheme_Ibs
        )
        binding!!.recyclerView.adapter = adapter
        // rxDispensed controls whether the header description is visible, while profile supplies
        // the text; both write to headerView independently.
        viewModel.rxDispensed.observe(viewLifecycleOwner, {
            updatePrescriptionInfo(it)
        })
        viewModel.profile.observe(viewLifecycleOwner, {
            updateDateRange(it)
        })
        viewModel.widgets.observe(viewLifecycleOwner, {
            updateList(it)
        })
        viewModel.logout.observe(viewLifecycleOwner, {
            updateLoading(it)
        })
    }

    private lateinit var adapter: WidgetAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs)
        // Uses DataBindingUtil instead of a view-binding delegate, so the binding is held in a
        // nullable field and released by hand.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is released so the RecyclerView's data
        // observer is unregistered from the adapter, which the fragment keeps across view
        // recreation.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        activityViewModel.setMainFragment(FragmentDestination.Profile, ToolbarConfig())
        // Refreshes on every resume, and each resume also records a banner view through
        // trackBannerView.
        viewModel.refresh()
        viewModel.bannerViewModel.trackBannerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            profileCoordinator.createViewModel(
                this,
                viewModelFactory,
                viewLifecycleOwner,
                Screen.StyledScreen()
            ) as ProfileViewModel
        activityViewModel = viewModelFactory.getLifecycleViewModel(
            requireActivity(),
            requireActivity().lifecycle,
            MainActivityViewModel::class.java
        )
        // Must run before bannerViewModel is read for the banner binding below and before onResume
        // tracks the banner.
        viewModel.initBannerViewModel(this, viewModelFactory, viewLifecycleOwner)

        viewModel.emitEvent(ScreenEvent.RootViewEvent)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Registers the view model with the view lifecycle, so it receives that lifecycle's events
        // until the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding!!.banner.viewModel = viewModel.bannerViewModel
        binding!!.banner.setupBinding(viewLifecycleOwner)
        // If bindActivity() returns null, observeData is skipped.
        bindActivity()?.let {
            viewModel.observeData(it)
        }
        // Comes last because its observers can fire immediately and use binding and viewModel,
        // both set above.
        setupContent()
    }

    private fun updatePrescriptionInfo(showPrescriptionInfo: Boolean) {
        binding!!.headerView.setDescriptionVisible(showPrescriptionInfo)
    }

    private fun updateDateRange(dateRange: DateRange) {
        // If either date is null, the method returns early and the header keeps its previous
        // description.
        val startDate: Date = dateRange.startDate ?: return
        val endDate: Date = dateRange.endDate ?: return
        val dateStyle = DateStyle.Long
        val startDateStr: String = dateStyle.format(startDate)
        val endDateStr: String = dateStyle.format(endDate)
        // Both dates are formatted with DateStyle.Long and placed into profile_date_text as its
        // two arguments, start first.
        binding!!.headerView.setDescription(
            stringResource(
                R.string.profile_date_text,
                startDateStr,
                endDateStr
            )
        )
    }

    private fun updateList(widgets: List<Widget>) {
        adapter.setWidgets(widgets)
    }

    private fun updateLoading(loading: Boolean) {
        profileCoordinator.finish()
        // As the settings screen's logout does: the start screen, signed out now, opens the sign-in.
        findNavController().popBackStack(R.id.appInitFragment, false)
    }


}
