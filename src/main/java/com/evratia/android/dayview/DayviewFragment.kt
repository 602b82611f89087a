/*
 * Shows the day view as a Compose screen, with a banner above the day column, and turns the view
 * models' events into navigation. onAttach injects the dependencies and onCreate registers the
 * notification permission launcher. onViewCreated gets both view models and starts observing them,
 * and onCreateView's composition then reads those view models. Each day-view card event is handled
 * once through its enabled flag, while banner deep links are cleared from BannerViewModel after
 * handling. Once today's info reports the day-start celebration as seen, notification permission
 * is requested, and a grant marks the view model busy.
 */
package com.evratia.android.dayview

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.banner.BannerViewModel
import app.banner.Banner as showBanner
import cards.CardListener
import cards.CardState
import dagger.android.support.AndroidSupportInjection
import app.dayview.ui.DayviewColumn
import app.core.result.DeepLink
import app.core.result.DeepLinkAction
import javax.inject.Inject
import app.coordinator2.AnimationSet
import app.coordinator2.Destination
import navigation.DestinationProvider
import app.therapy5.ViewerTab
import app.theme.MallardAppTheme
import app.alnoro.model.FragmentDestination
import app.alnoro.model.Navigator
import app.alnoro.model.ToolbarConfig
import toolbar.ToolbarCustomView
import app.toolinfo.ToolInfo
import app.util.getViewModel
import app.util.navOptions
import app.util.requestPermissionOrRun
import app.util.sendEmail
import app.dayview.viewmodel.DayViewViewModel

class DayviewFragment : Fragment() {
    companion object {
        private val TAG: String = DayviewFragment::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dayViewNavigator: CardListener

    @Inject
    lateinit var destinationProvider: DestinationProvider

    /**
     * Assigned in onViewCreated. The composition, the observers and onResume all read it, so
     * nothing may touch it before then.
     */
    lateinit var viewModel: DayViewViewModel
    lateinit var bannerViewModel: BannerViewModel

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS exists only from API 33. Below that, null is passed, and the trailing
        // block, when it runs, reports a grant.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.POST_NOTIFICATIONS
        } else {
            null
        }

        requireContext().requestPermissionOrRun(
            permission = permission,
            requestPermissionLauncher = requestPermissionLauncher
        ) {
            handlePermissionGranted(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, which is why
        // the launcher is created here and not when the permission is needed.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                handlePermissionGranted(isGranted)
            }
    }

    private fun handlePermissionGranted(isGranted: Boolean) {
        if (isGranted) {
            viewModel.markBusy()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MallardAppTheme {
                    // A missing argument and a missing arguments bundle both give -1, meaning no
                    // requested day; any other index is sent with -1 as the second value. This
                    // code runs inside the composition, so it executes whenever this content
                    // composes.
                    val dayIndexRequest = arguments?.getInt("dayIndexRequest", -1) ?: -1
                    if (dayIndexRequest != -1) {
                        viewModel.emitDayIndex(dayIndexRequest, -1)
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        showBanner(
                            viewModel = bannerViewModel,
                        )
                        DayviewColumn(viewModel)
                    }
                }
            }
        }
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to [Activity.onResume] of the containing Activity's lifecycle.
     */
    override fun onResume() {
        // Each time the screen resumes, the day is refreshed and the Dashboard banner is
        // requested. A host activity that implements Navigator also gets the day-view toolbar, and
        // any other host is skipped by the safe cast.
        super.onResume()
        viewModel.refreshDay()
        bannerViewModel.showComponent(ViewerTab.Dashboard)
        (requireActivity() as? Navigator)?.navigateTo(
            FragmentDestination.DayView,
            ToolbarConfig(customViewType = ToolbarCustomView.DayView(viewModel))
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the injected factory, scoped to this fragment. The banner
        // view model is tagged with the Dashboard tab before its observers are attached.
        viewModel = viewModelFactory.getViewModel(this, DayViewViewModel::class.java)
        bannerViewModel = viewModelFactory.getViewModel(this, BannerViewModel::class.java).apply {
            componentContext = ViewerTab.Dashboard
        }
        viewModel.setup(viewLifecycleOwner)
        viewModel.todaysInfo.asLiveData()
            .observe(viewLifecycleOwner) {
                // Runs on every emission of today's info, so permission may be requested more than
                // once while the flag stays true.
                if (it.dayStartCelebrationSeen) {
                    requestNotificationPermission()
                }
            }
        viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
            onDayViewEvent(event)
        }
        bannerViewModel.components.observe(viewLifecycleOwner) {
            onBannerEvent(it)
        }
    }

    private fun onDayViewEvent(event: CardState) {
        // An enabled event has already been handled. LiveData redelivers its last value to a new
        // observer, for example after the view is recreated, and this check keeps that value from
        // navigating twice.
        if (event.isEnabled()) return

        when (event) {
            is CardState.TopicItem -> {
                viewModel.markPendingRefresh()
                dayViewNavigator.onClose()
            }

            is CardState.ToolItem -> {
                val toolModel = event.toolModel
                // An ActivityTool opens by its activity type and subtype. A ResourceTool passes
                // its url, an empty second argument, its name and its type.
                when (toolModel) {
                    is ToolInfo.ActivityTool -> dayViewNavigator.onSwipe(
                        toolModel.activityInfoModel.activityType,
                        toolModel.activityInfoModel.activitySubType
                    )

                    is ToolInfo.ResourceTool -> dayViewNavigator.onResourceSelected(
                        toolModel.resourceInfoModel.url,
                        "",
                        toolModel.resourceInfoModel.name,
                        toolModel.resourceInfoModel.resourceType
                    )
                }
            }

            is CardState.Completed -> dayViewNavigator.onDismiss()
            is CardState.AnimatedItem -> {
                dayViewNavigator.showLoading(event.showAnimation)
            }
            is CardState.ComponentItem -> {
                val result = destinationProvider.navigate(
                    Destination.ComponentModal,
                    mapOf("component" to event.component),
                )

                // Without arguments there is nothing to open; the event stays unprocessed.
                if (result.args.isEmpty()) return

                // Single-top launch keeps a repeated event from stacking another copy of the
                // component modal when that modal is already on top.
                findNavController().navigate(
                    result.destinationId,
                    result.args,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
            is CardState.Unknown -> Log.d(TAG, "ignore unknown event")
            else -> {}
        }
        // Every branch except the empty-args return reaches this line, so Unknown and unmatched
        // events are marked handled too.
        event.setEnabled(true)
    }

    /**
     * Null and unsupported links are logged and then returned from, and custom actions other than
     * GetFullAccess return silently. Only handled links reach clearComponents at the end.
     */
    private fun onBannerEvent(event: DeepLink?) {
        when (event) {

            is DeepLink.CustomLink -> {
                when (event.deepLink) {
                    DeepLinkAction.GetFullAccess -> {
                        bannerViewModel.trackBannerView()
                        // The destination and its args come from DestinationProvider with no
                        // extras. The modal opens with the slide-up animation, whereas web links
                        // use slide-down.
                        val result = destinationProvider.navigate(
                            Destination.GetFullAccessModal,
                            emptyMap(),
                        )
                        val currentNavController = findNavController()
                        currentNavController.navigate(
                            result.destinationId,
                            result.args,
                            currentNavController.navOptions(
                                animations = AnimationSet.SlideUpAnimation
                            )
                        )
                    }

                    else -> return
                }
            }

            is DeepLink.EmailLink -> {
                requireContext().sendEmail(event.mailToAddress)
            }

            is DeepLink.WebLink -> {
                val result =
                    destinationProvider.navigate(Destination.Webview, mapOf("url" to event.url))
                val currentNavController = findNavController()
                currentNavController.navigate(
                    result.destinationId,
                    result.args,
                    currentNavController.navOptions(
                        animations = AnimationSet.SlideDownAnimation
                    )
                )
            }

            else -> {
                Log.e(
                    TAG,
                    "Unsupported banner uri type: $event",
                )
                return
            }
        }
        bannerViewModel.clearComponents()
    }

    /**
     * Called when the fragment is attached to its host.
     *
     * This is called before any call to [onCreate].
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before onCreate and
        // every later callback that uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
