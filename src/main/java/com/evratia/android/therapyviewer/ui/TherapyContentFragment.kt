/*
 * Shows one page of therapy content as a list of widgets and routes navigation from the page and
 * its widgets. onViewCreated gets a per-fragment TherapyContentViewModel and an activity-scoped
 * TherapyViewerViewModel, hands the activity's content reference to the first, observes its
 * widget, style, direction and error live data, and then asks it to fetch content. A Success
 * resource fills the adapter and subscribes to each widget that is a ChangeSource. Events are
 * Toggleable and are marked with setEnabled(true) once acted on, so redelivered events are
 * skipped. Style changes rebuild the adapter with a new theme and gravity; direction chooses
 * fragment transitions and a list slide animation.
 */
package com.evratia.android.therapyviewer.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity2.ActivityType
import activity.ActivityState
import app.ui.base2.BaseFragment
import app.coordinator2.ChangeSource
import app.coordinator2.Toggleable
import app.extensions.createViewBinding
import app.media.LessonMarker
import content.action.NavEvent
import mediaplayer.MediaArgument
import app.ui.base.Resource
import app.util.navOptions
import app.util.getLifecycleViewModel
import app.widget.DefaultBindingFactory
import app.widget.WidgetAdapter
import widget.Widget
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapyviewer.R
import com.evratia.android.therapyviewer.databinding.TherapyContentPageBinding
import content.action.TherapyContentViewModel
import content.action.TherapyViewerViewModel
import content.action.ViewCallbacks
import javax.inject.Inject
import contenttree.TreeNode as NodeContent
import tree.Direction

class TherapyContentFragment : BaseFragment() {
    /**
     * Scoped to this fragment; it supplies the page's widgets, style, direction and navigation
     * events.
     */
    private lateinit var viewModel: TherapyContentViewModel
    /**
     * Scoped to the activity; it holds the content reference that the navigation handlers replace
     * before moving to the next page.
     */
    private lateinit var activityViewModel: TherapyViewerViewModel

    /**
     * Kept so a style change can carry the current widgets into a new adapter; cleared when the
     * view is destroyed.
     */
    private var adapter: WidgetAdapter? = null
    private val binding: TherapyContentPageBinding by createViewBinding(TherapyContentBindingFactory)
    /**
     * Stops the slide animation for the first non-null widget list; it becomes false after that
     * list is shown.
     */
    private var isInitialLoad: Boolean = true

    @Inject
    lateinit var appWidgetMapper: DefaultBindingFactory

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.therapy_content_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the view model that the view is gone, then drops the adapter that belongs to the
        // destroyed RecyclerView.
        viewModel.handleFragmentDestroy()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner = this,
                lifecycle = lifecycle,
                viewModelClass = TherapyContentViewModel::class.java
        )

        activityViewModel = viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner = requireActivity(),
                lifecycle = requireActivity().lifecycle,
                viewModelClass = TherapyViewerViewModel::class.java
        )

        viewModel.apply {
            // The reference is copied from the activity-scoped view model before fetchContent runs
            // below.
            setContentReference(activityViewModel.contentReference)
            getWidgetsLiveData().observe(viewLifecycleOwner) { it.handleContentState() }
            getHydratedStyleLiveData().observe(viewLifecycleOwner) { it.handleAdapterUpdate() }
            getTransitionDirection().observe(viewLifecycleOwner) { it.handleAnimationState() }
            // The flag is null until a load or sync fails; then the dialog opens.
            getNextEnabledLiveData().observe(viewLifecycleOwner) { it.showErrorDialog() }
        }

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TherapyContentFragment.viewModel
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@TherapyContentFragment.context)
                // Starts with no widgets; the same adapter is also stored in the field so later
                // updates can reach it.
                adapter = WidgetAdapter(listOf(), lifecycle, viewLifecycleOwner, appWidgetMapper, R.style.WidgetStyle_Strategy).also { this@TherapyContentFragment.adapter = it }
            }
        }

        // If no viewer lifecycle context can be built, no content is fetched.
        buildViewerLifecycleContext()?.let {
            viewModel.fetchContent(it)
        }

        // The callback is enabled from the start and is tied to the view's lifecycle, so every
        // back press while the view exists calls goBackward instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.goBackward()
            }
        })

        registerBackCallback()
    }


    /**
     * Routes the activity's action to goBackward, but only when the activity implements
     * ViewCallbacks.
     */
    fun registerBackCallback() {
        (activity as? ViewCallbacks)?.setOnAction {
            viewModel.goBackward()
        }
    }

    /**
     * Runs on every Success, so a stream can gain more than one observer; the isEnabled check in
     * both handlers keeps an event that was already marked from being acted on again.
     */
    private fun observeContentItems(items: List<ChangeSource>) {
        viewModel.observeChanges().asLiveData().observe(viewLifecycleOwner) { event ->
            event.handleReferenceNavigation()
        }
        items.forEach { widget ->
            widget.observeChanges()
                    .asLiveData()
                    .observe(viewLifecycleOwner) { event ->
                        (event).handleMediaNavigation()
                    }
        }
    }

    /**
     * Idle opens the facilitation animation, a ResourceItem opens the media screen, and an
     * ActivityItem opens the questionnaire only when its type is BeldeBex.
     */
    private fun Toggleable.handleMediaNavigation() {
        // Skip events that were already handled
        if (isEnabled()) return
        // Finished and unmatched states return without being marked, so they are examined again on
        // redelivery. An ActivityItem other than BeldeBex is marked consumed without
        // navigating.
        when (this) {
            is ActivityState.Finished -> {
                Log.d(logTag, "ignoring unknown destination")
                return
            }
            is ActivityState.Idle -> this@TherapyContentFragment.findNavController().navigate(R.id.facilitation_animation, null, this@TherapyContentFragment.findNavController().navOptions())
            is ActivityState.ResourceItem -> {
                // Carries the resource's url, raw type value, name, transcript and category under
                // the MediaArgument keys that the media screen reads.
                val arguments = bundleOf(
                        MediaArgument.MediaUrl.key to url,
                        MediaArgument.MediaType.key to resourceType.rawValue,
                        MediaArgument.MediaName.key to name,
                        MediaArgument.TranscriptBody.key to transcript,
                        MediaArgument.MediaCategory.key to category,
                )
                this@TherapyContentFragment.findNavController().navigate(
                        R.id.media,
                        arguments
                )
            }
            is ActivityState.ActivityItem -> {
                if (activityType == ActivityType.BeldeBex) {
                    this@TherapyContentFragment.findNavController().navigate(
                            R.id.questionnaire,
                            params
                    )
                }
            }
            else -> return
        }
        // Marks the event as consumed, so the check at the top skips it on the next delivery.
        setEnabled(true)
    }

    /**
     * Handles page-level events from the content view model; ActivityState events are handed to
     * handleMediaNavigation, which does its own marking.
     */
    private fun Toggleable.handleReferenceNavigation() {
        // Skip events that were already handled
        if (isEnabled()) return

        when (this) {
            is NavEvent.Finish -> requireActivity().finish()
            is NavEvent.Unknown -> {
                // Returns without marking, so the same event is logged again if it is delivered
                // again.
                Log.e(logTag, "ignored nav event $this")
                return
            }
            is NavEvent.NodeSelected -> {
                (node.value as? NodeContent.ContentNode)
                        ?.contentReference
                        .also(activityViewModel::setContentReference)
                this@TherapyContentFragment.findNavController().navigate(R.id.graph_animation, null, this@TherapyContentFragment.findNavController().navOptions())
            }
            is NavEvent.ReferenceSelected -> {
                // A null id passes null to setContentReference; otherwise the id is turned into a
                // ContentReference first.
                reference.id?.let(ContentReference::fromId)
                        .also(activityViewModel::setContentReference)
                this@TherapyContentFragment.findNavController().navigate(R.id.graph_animation, null, this@TherapyContentFragment.findNavController().navOptions())
            }
            // A page action's screen (the goal tracker) opens as a widget's would.
            is ActivityState -> return handleMediaNavigation()
            else -> return
        }

        // Reached only by Finish, NodeSelected and ReferenceSelected; every other case returns
        // earlier.
        setEnabled(true)
    }

    /**
     * Loading is only logged, and other resource states are ignored. A Success with null data
     * changes nothing and leaves isInitialLoad true.
     */
    private fun Resource<*>.handleContentState() {
        when (this) {
            Resource.Loading -> Log.v("TherapyContentFragment", "ignoring $this")
            is Resource.Success<*> -> {
                (data as List<Widget>?)?.let {
                    updateAdapterItems(it)
                    observeContentItems(it.filterIsInstance<ChangeSource>())
                    // Set after updateAdapterItems, so the first list is shown without the slide
                    // animation.
                    isInitialLoad = false
                }
            }
        }
    }

    /**
     * For example, a Transition marker gives WidgetStyle_Transition with Gravity.CENTER, and a
     * null style gives WidgetStyle_Default with NO_GRAVITY.
     */
    private fun TherapyContentViewModel.HydratedStyle?.handleAdapterUpdate() {
        val styleId = when (this?.contentStyle) {
            is LessonMarker.LessonStart -> R.style.WidgetStyle_LessonStart
            is LessonMarker.Strategy -> R.style.WidgetStyle_Strategy
            is LessonMarker.Transition -> R.style.WidgetStyle_Transition
            else -> R.style.WidgetStyle_Default
        }

        updateBackground(this)
        // The widgets already shown are reused; before any adapter exists, the list is empty.
        val items = adapter?.widgets ?: listOf()

        val gravity = when (styleId) {
            R.style.WidgetStyle_Transition -> Gravity.CENTER
            else -> Gravity.NO_GRAVITY
        }
        // Theme and gravity are passed when the adapter is built, so a new adapter is made around
        // the same widgets and swapped in.
        adapter = WidgetAdapter(
                data = items,
                lifecycle = lifecycle,
                lifecycleOwner = viewLifecycleOwner,
                mapper = appWidgetMapper,
                theme = styleId,
                gravity = gravity
        )
        binding.recyclerView.adapter = adapter
    }

    private fun Direction?.handleAnimationState() {
        applyTransition(this)
    }

    /**
     * Any non-null value opens the dialog, whether true or false. The dialog cannot be cancelled,
     * so its close button, which finishes the activity, is the only way out.
     */
    private fun Boolean?.showErrorDialog() {
        if (this != null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setCancelable(false).setTitle(R.string.content_error_title).setMessage(R.string.content_error_message)
                    .setNegativeButton(R.string.content_error_close) { dialog, which ->
                        finishOnDialogDismiss(dialog, which)
                    }
                    .show()
        }
    }

    private fun finishOnDialogDismiss(dialog: DialogInterface, which: Int) {
        requireActivity().finish()
    }

    private fun updateBackground(hydratedStyle: TherapyContentViewModel.HydratedStyle?) {
        // If any link in this chain is null, the theme-colour branch is used instead.
        val resourceUrl = hydratedStyle?.backgroundImage?.props?.resourceInfo?.url
        if (resourceUrl != null) {
            // The page becomes transparent and the URL is handed to the activity, when it
            // implements ViewCallbacks.
            binding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
            (activity as? ViewCallbacks)
                    ?.showMessage(resourceUrl)
        }
        else {
            val isResource = hydratedStyle?.contentStyle is LessonMarker.Transition || hydratedStyle?.contentStyle is LessonMarker.LessonStart
            val themeColor = R.attr.viewerBackgroundColor
            // Runs only when the activity and its theme are available; color is given the
            // viewerBackgroundColor attribute and a message to use when it cannot be found.
            activity?.theme?.let {
                val color = color(context, themeColor, "unable to find color for background Viewer")
                (activity as? ViewCallbacks)?.setHeight(color)
                binding.rootLayout.setBackgroundColor(color)
            }

        }
    }

    /**
     * FORWARD fades the leaving page out and holds the incoming one, BACKWARD does the reverse,
     * and a null direction clears both transitions.
     */
    private fun applyTransition(direction: Direction?) {
        var exit: Transition? = null
        var enter: Transition? = null
        val transitionInflater = TransitionInflater.from(requireContext())


        when (direction) {
            Direction.FORWARD -> {
                exit = transitionInflater.inflateTransition(R.transition.fade)
                enter = transitionInflater.inflateTransition(R.transition.hold)
            }
            Direction.BACKWARD -> {
                exit = transitionInflater.inflateTransition(R.transition.hold)
                enter = transitionInflater.inflateTransition(R.transition.fade)
            }
            else -> Unit
        }

        exitTransition = exit
        enterTransition = enter
    }

    private fun updateAdapterItems(list: List<Widget>) {
        adapter?.setWidgets(list)
        // Reads the direction's current value at the moment the widgets arrive, rather than
        // waiting for a new value.
        val direction = viewModel.getTransitionDirection().value
        applyLayoutAnimation(direction)
    }

    private fun applyLayoutAnimation(direction: Direction?) {
        if (isInitialLoad) return
        // A null direction leaves no animation, but scheduleLayoutAnimation below still runs.
        val animation: LayoutAnimationController? = when (direction) {
            Direction.FORWARD -> AnimationUtils.loadLayoutAnimation(context, R.anim.layout_slide_next)
            Direction.BACKWARD -> AnimationUtils.loadLayoutAnimation(context, R.anim.layout_slide_previous)
            else -> null
        }
        binding.recyclerView.apply {
            layoutAnimation = animation
            scheduleLayoutAnimation()
        }
    }


    /**
     * Passed to createViewBinding so that binding is made by binding the view returned from
     * onCreateView.
     */
    private object TherapyContentBindingFactory : (@JvmSuppressWildcards View) -> TherapyContentPageBinding {
        override fun invoke(p1: View) = TherapyContentPageBinding.bind(p1)
    }

    companion object {
        private val logTag = TherapyContentFragment::class.simpleName
    }
}
