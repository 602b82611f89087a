/*
 * Shows the list of records. The coordinator creates the view model for the default unlock state,
 * the model watches the view lifecycle, and it reloads records on every resume. A single adapter,
 * made when the view is created, receives each widget list, and scrolling hides or shows the add
 * button. A toast event either hides the content layout, or sets its text, shows it and hides it
 * again after three seconds. Add taps go to the view model and back taps to the activity.
 */
package com.evratia.android.app.ui.selnoto.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratia.android.app.R
import app.coordinator.SelnoToCoordinator2
import app.databinding2.FragmentSelnoToBinding
import app.extensions.createViewBinding
import app.extensions.hideWithAnimation
import app.extensions.showThenHideAfter
import app.ui.base2.BaseFragment
import javax.inject.Inject
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import app.modal.UnlockState
import app.session.bindActivity

class SelnoToFragment : BaseFragment() {

    @Inject
    lateinit var selnoToCoordinator: SelnoToCoordinator2

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    private lateinit var viewModel: SelnoToListViewModel

    private val binding by createViewBinding(FragmentSelnoToBinding::bind)

    private lateinit var adapter: WidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setTheme changes the inflater's context itself, so the theme applies to this inflation
        // and to anything inflated from that context later.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        return inflater.inflate(R.layout.fragment_thought_record, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so the lateinit view model is already set here.
        viewModel.reloadRecords()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = selnoToCoordinator.createViewModel(
            this,
            viewModelFactory,
            viewLifecycleOwner,
            UnlockState.DefaultState
        ) as SelnoToListViewModel
        // The view model is registered as an observer of the view lifecycle, so it stops receiving
        // events when the view goes.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding.apply {
            setViewModel(this@SelnoToFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
            recordList.layoutManager = LinearLayoutManager(context)
            recordList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling down (dy > 0) hides the add button; a zero or negative dy shows
                    // it, so every other case lands in the second branch.
                    if (dy > 0) {
                        binding.addButton.hide()
                        // Scrolling down
                    } else if (dy == 0 || dy < 0) {
                        // Scrolling up or idle
                        binding.addButton.show()
                    }
                }
            })
        }
        // The adapter starts empty and is refilled through setWidgets whenever the widgets
        // LiveData emits.
        adapter = WidgetAdapter(
            data = emptyList(),
            lifecycle = lifecycle,
            lifecycleOwner = this,
            mapper = appWidgetMapper,
            theme = R.style.SnorkelTheme_Ibs_ActivityTheme
        )
        binding.recordList.adapter = adapter
        binding.apply {
            addButton.setOnClickListener(::onAddClicked)
            headerView.backButtonOnClick = View.OnClickListener(::onBackClicked)
        }
        observeViewModel()
        // The subscription happens only when bindActivity returns an activity.
        bindActivity()?.let { viewModel.subscribe(it) }
    }

    private fun onAddClicked(view: View ) {
        viewModel.openAddRecord()
    }

    private fun observeViewModel() {
        // Both animations are loaded once here and shared by every toast event.
        val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_exit_to_top_fast)
        val showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_enter_from_top)
        viewModel.apply {
            widgets.observe(viewLifecycleOwner) {
                adapter.setWidgets(it)
            }
            toastEvents.observe(viewLifecycleOwner) {
                context?.let { ctx ->
                    if (it == null) {
                        binding.contentLayout.hideWithAnimation(hideAnimation)
                    } else {
                        binding.emptyText.text = it.resolve(ctx)
                        binding.contentLayout.showThenHideAfter(
                            3000L,
                            showAnimation,
                            hideAnimation
                        )
                    }
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        // When the fragment is detached, activity is null and the tap does nothing.
        activity?.onBackPressed()
    }
}
