/*
 * Hosts a diary screen with a list of widgets and a finish area whose state follows the view
 * model's calendar state. onCreate and onViewCreated each obtain a view model, and the binding,
 * list and observers use the one assigned in onViewCreated through the injected flow. LiveData
 * from that view model drives three observers: the list contents, the finish area's visibility
 * with direction-dependent slide animations, and a timed snackbar. The fragment registers itself
 * as the host activity's back-press interceptor so canDismiss can close the entry, and clears that
 * registration in onDestroyView.
 */
package com.evratia.android.app.ui.alnoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.WidgetStatus
import com.evratia.android.app.R
import app.databinding2.FragmentAlnoRoBinding
import com.evratia.android.app.ui.ActivityHostActivity
import app.extensions.createViewBinding
import app.extensions.showThenHideAfter
import app.extensions.showWithAnimation
import app.navigation3.AlnoRoFlow
import app.modal.ModalItem
import javax.inject.Inject
import app.ui.main.Dismissable
import app.renbeno.Direction
import app.screen.AnimatedListFragment
import app.session.bindActivity
import app.util.getLifecycleViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter

class AlnoRoFragment : AnimatedListFragment(), Dismissable {

    @Inject
    lateinit var alnoRoCoordinator: AlnoRoFlow

    private val binding by createViewBinding(FragmentAlnoRoBinding::bind)
    /**
     * Set in onCreate and reassigned in onViewCreated; being lateinit, any access before onCreate
     * throws.
     */
    private lateinit var viewModel: AlnoRoViewModel

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory
    /**
     * Enter animations for the finish area, chosen by navigation direction; they are loaded in
     * onViewCreated before setupDiaryList registers the observer that reads them, so both are set
     * by the time it fires.
     */
    private lateinit var slideLeftAnimation: Animation
    private lateinit var slideRightAnimation: Animation

    private fun observeSnackbarMessages() {
        val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_exit_to_top_fast)
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_enter_from_top)

        // Each message is resolved against the current context; when the fragment has no context
        // the message is dropped instead of shown.
        viewModel.finishMessage.observe(viewLifecycleOwner) { message ->
            context?.let { ctx ->
                binding.snackbarText.text = message.resolve(ctx)
                // Slides the container in from the top, keeps it visible for 4000 ms, then slides
                // it out.
                binding.snackbarContainer.showThenHideAfter(
                    delayMillis = 4000,
                    enterAnimation = slideInAnimation,
                    exitAnimation = slideOutAnimation
                )
            }
        }
    }

    /**
     * Started shows the button container and hides the image, Done does the reverse, and any other
     * state hides both; only the view being shown is animated.
     */
    private fun updateFinishViews(calendarState: WidgetStatus, animation: Animation) {
        when (calendarState) {
            WidgetStatus.Started -> {
                binding.finishImage.visibility = View.GONE
                binding.finishButtonContainer.showWithAnimation(animation)

            }

            WidgetStatus.Done -> {
                binding.finishButtonContainer.visibility = View.GONE
                binding.finishImage.showWithAnimation(animation)
            }

            else -> {
                binding.finishButtonContainer.visibility = View.GONE
                binding.finishImage.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Force IBS theme
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        // The theme is applied to the inflater's context before inflating so the inflated views
        // resolve attributes from it; the binding property later binds to this view.
        return inflater.inflate(R.layout.fragment_symptom_diary, container, false)
    }

    override fun onDestroyView() {
        // The interceptor set in onCreate and onViewCreated is cleared here so the activity stops
        // routing back presses to a fragment that no longer has a view.
        super.onDestroyView()
        // Clean up back press interceptor
        (activity as? ActivityHostActivity)?.backPressInterceptor = null
        // Cleanup ViewModel
        viewModel.handleFragmentDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use the lifecycle-aware ViewModel approach
        viewModel = getLifecycleViewModel(viewModelFactory, this, lifecycle, AlnoRoViewModel::class.java)
        
        // Set up back press handling
        (activity as? ActivityHostActivity)?.backPressInterceptor = this
    }

    override fun onResume() {
        super.onResume()
        // Entries are reloaded on each resume only when bindActivity returns non-null.
        if (bindActivity() != null) {
            viewModel.refreshEntries()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created by the flow, scoped to this fragment's store and the view lifecycle; the cast
        // requires the flow to return an AlnoRoViewModel for ModalItem.SkippedModal.
        viewModel = alnoRoCoordinator.createViewModel(
            viewModelStoreOwner = this,
            viewModelFactory = viewModelFactory,
            lifecycleOwner = viewLifecycleOwner,
            screen = ModalItem.SkippedModal,
        ) as AlnoRoViewModel
        val slideLeft = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_left)
        // Kept on properties inherited from AnimatedListFragment for use when the list contents
        // change.
        this.slideFromLeftLayoutAnimation = slideLeft
        
        val slideRight = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_right)
        this.slideFromRightLayoutAnimation = slideRight
        
        // Create slide animations for calendar transitions
        slideLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_enter_from_left)
        slideRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_enter_from_right)
        // Lets LiveData expressions in the layout update with the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding) {
            viewModel = this@AlnoRoFragment.viewModel
            setListener(bindActivity())
        }
        
        // Add ViewModel as lifecycle observer
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        (activity as? ActivityHostActivity)?.backPressInterceptor = this

        binding.headerView.backButtonOnClick = View.OnClickListener {
            activity?.onBackPressed()
        }

        // These run after the view model is assigned above, since each registers observers on it.
        observeSnackbarMessages()
        setupDiaryList()
        // Widget observation starts only when an activity host is available.
        bindActivity()?.let { fragment ->
            viewModel.observeWidgets(fragment)
        }
    }

    /**
     * Handles back press
     */
    override fun canDismiss(): Boolean {
        // The back press is consumed whenever bindActivity returns non-null: the entry is closed
        // as done and false tells the caller not to dismiss; true is returned only when there is
        // no host.
        bindActivity()?.let { activityHost ->
            viewModel.closeEntry(activityHost, isDone = true)
            return false // Consume the back press event
        }
        return true // Allow normal back press
    }

    fun setupDiaryList() {
        // The adapter starts with no data and is filled by the widgets observer below.
        binding.diaryList.layoutManager = LinearLayoutManager(context)
        binding.diaryList.adapter = WidgetAdapter(
            data = emptyList(),
            lifecycle = lifecycle,
            lifecycleOwner = viewLifecycleOwner,
            mapper = widgetMapper,
            theme = R.style.SnorkelTheme_Ibs_ActivityTheme
        )

        // Each emission rebinds the list; the animation flag and direction are read from the view
        // model at that moment, so a calendar change animates the new widgets in the matching
        // direction.
        viewModel.widgets.observe(viewLifecycleOwner) {
            bindWidgets(
                widgets = it,
                showAnimation = viewModel.isCalendarChanging(),
                direction = viewModel.getNavigationDirection(),
                recyclerView = binding.diaryList
            )
        }

        viewModel.calendarState.observe(viewLifecycleOwner) {
            // FORWARD uses the slide-from-left enter animation; every other direction uses slide
            // from right.
            val animRes = viewModel.let { vm ->
                if (vm.getNavigationDirection() == Direction.FORWARD) {
                    slideLeftAnimation
                } else {
                    slideRightAnimation
                }
            }
            updateFinishViews(
                calendarState = it,
                animation = animRes
            )
        }
    }
}
