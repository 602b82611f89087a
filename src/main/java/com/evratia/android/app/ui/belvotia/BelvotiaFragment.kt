/*
 * Shows a goal sheet as an animated list of widgets whose content comes from a BelvotiaViewModel,
 * while each concrete subclass supplies a goal category and builds the view model through its own
 * coordinator. onCreateView must run first, because it creates the view model, registers the
 * fragment as the host's back-press interceptor and tags the view model with the category.
 * onViewCreated then wires the list, the header buttons and the observers, so widget lists and
 * messages flow from the view model's LiveData into bindWidgets and a timed banner.
 */
package com.evratia.android.app.ui.belvotia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import analytics2.AnalyticsEvent2
import app.analytics3.EventProperty
import app.analytics3.GoalCategory
import app.analytics3.TrackedEvent
import app.coordinator.BelvotiaViewModelFactory
import app.extensions.createViewBinding
import app.extensions.showThenHideAfter
import app.screen.AnimatedListFragment
import app.session.bindActivity
import app.alnoro.state.UiText
import app.ui.main.Dismissable
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import com.evratia.android.app.R
import app.databinding2.BelvoTiaBinding as FragmentBelvoTiaBinding
import com.evratia.android.app.ui.ActivityHostActivity
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import javax.inject.Inject
import widget.Widget

abstract class BelvotiaFragment : AnimatedListFragment(), BelvotiaViewModelFactory, Dismissable {
    private val binding by createViewBinding(FragmentBelvoTiaBinding::bind)
    private lateinit var viewModel: BelvotiaViewModel
    /**
     * Category of the concrete sheet, which becomes the view model's currentRecord and the
     * category property of the dismiss event.
     */
    abstract val sheetType: GoalCategory

    @Inject
    lateinit var widgetMapper: DefaultBindingFactory

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    /**
     * Always answers false after calling requestSave on the view model; because viewModel is
     * lateinit, this throws if called before onCreateView has run.
     */
    override fun canDismiss(): Boolean {
        viewModel.requestSave()
        return false
    }

    private fun onBackClicked(view: View) {
        // The dismiss event is sent before the back press, so it is still logged when activity is
        // null and no back press happens.
        eventRouter.trackEvent(
            TrackedEvent(
                name = AnalyticsEvent2.GoalTrackingDismissEvent,
                properties = listOf(
                    EventProperty.CategoryProperty(
                        category = sheetType
                    )
                )
            )
        )
        activity?.onBackPressed()
    }

    private fun onActionClicked(view: View) {
        viewModel.notifyAdvance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ActivityHostActivity)?.also {
            it.backPressInterceptor = this
            it.supportActionBar?.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ActivityHostActivity)?.also {
            // Undoes the registration made in onCreateView once the view is gone.
            it.backPressInterceptor = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so save state left from before the fragment was paused is cleared.
        viewModel.resetSaveState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is created here rather than in onCreate so it is tied to
        // viewLifecycleOwner; every later step of the view lifecycle reads viewModel.
        viewModel = createViewModel(this, viewModelFactory, viewLifecycleOwner)
        (activity as? ActivityHostActivity)?.backPressInterceptor = this
        viewModel.currentRecord = sheetType
        // The theme is set on the inflater's context before inflating, so the layout resolves its
        // attributes against it; the adapter below is given the same style.
        inflater.context.setTheme(R.style.SnorkelTheme_Ibs_ActivityTheme)
        return inflater.inflate(R.layout.fragment_goal_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animationController =
            AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_slide_from_left
            )
        // Both layout animations are stored in fields inherited from AnimatedListFragment before
        // any widgets are bound.
        this.slideFromLeftLayoutAnimation = animationController

        val animationController2 =
            AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_slide_from_right
            )
        this.slideFromRightLayoutAnimation = animationController2
        binding.widgetList.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty; rows only appear once the widgets LiveData emits and
        // onWidgetsChanged calls bindWidgets.
        binding.widgetList.adapter =
            WidgetAdapter(
                emptyList(),
                lifecycle,
                viewLifecycleOwner,
                widgetMapper,
                theme = R.style.SnorkelTheme_Ibs_ActivityTheme
            )

        binding.headerView.backButtonOnClick = View.OnClickListener(::onBackClicked)
        binding.headerView.actionButtonOnClick = View.OnClickListener(::onActionClicked)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Registers the view model for the view lifecycle's events rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewModel.widgets.observe(viewLifecycleOwner, ::onWidgetsChanged)
        // Both message animations are loaded once here and reused for every message emitted.
        val slideExitToTop = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_exit_to_top_fast
        )
        val slideEnterFromTop = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_enter_from_top
        )
        viewModel.message.observe(viewLifecycleOwner) {
            onSnackbarChanged(
                slideDown = slideEnterFromTop,
                slideUp = slideExitToTop,
                message = it
            )
        }
        // A child view model is bound only when bindActivity returns non-null.
        bindActivity()?.also {
            viewModel.bindChildViewModel(it)
        }
    }

    private fun onWidgetsChanged(widgets: List<Widget>?) {
        // A null list is ignored, leaving the current rows in place.
        widgets ?: return
        // updatePending and direction are read from the view model when each list arrives, not
        // stored with the list.
        bindWidgets(
            widgets,
            viewModel.updatePending,
            viewModel.direction,
            binding.widgetList
        )
    }

    private fun onSnackbarChanged(slideDown: Animation, slideUp: Animation, message: UiText) {
        // If the fragment has no context, the method returns before the text is set or the banner
        // is shown.
        binding.snackbarText.text = message.resolve(context ?: return)
        // Passes 4_000 together with the enter-from-top and exit-to-top animations loaded in
        // onViewCreated.
        binding.container.showThenHideAfter(4_000, slideDown, slideUp)
    }
}
