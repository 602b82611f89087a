/*
 * Turns the streams of a ProfileContentManager into LiveData that a profile screen observes: the
 * widget list, greeting, dispensed flag, date range, load state, logout signal and upsell flag.
 * The host must set navigator and call initBannerViewModel before observeData, because the banner
 * callback reads the lateinit bannerViewModel. Clicks on widgets come back as NavigationEvents
 * through publishWidgets into handleClick, which stores the target in ProfileRepository and then
 * calls a navigator callback. Subscriptions are added to selection, and the ON_DESTROY handler
 * clears the widgets, calls selection?.onDestroy() and disposes the content provider.
 */
package com.evratia.android.app.ui.profile

import javax.inject.Inject
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import app.analytics.AnalyticsTracker
import app.auth.AuthAction
import app.auth.SettingsDestination
import app.banner.BannerViewModel
import app.collect.ItemCollector
import app.config.AppConfig
import app.context.di.DailyReminderScheduler
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.profile.ProfileRepository
import app.profile2.DateRange
import app.profile2.ProfileContentManager
import app.session.handleButtonAction
import app.alnoro.listener.ProfileActionListener
import app.therapy3.TherapyPreferences
import app.therapy5.ViewerTab
import app.util.getViewModel
import authentication.AuthenticationRepository
import events.ScreenEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import ui.events.NavigationEvent
import viewmodel.LoadingViewUpdater
import widget.ItemFlowSource
import widget.Widget

class ProfileViewModel @Inject constructor(private val contentProvider: ProfileContentManager,
                       private val widgetBinder: ItemCollector,
                       private val userState: TherapyPreferences,
                       private val loadingViewManager: LoadingViewManager,
                       private val profileRepository: ProfileRepository,
                       private val notificationUtils: DailyReminderScheduler,
                       private val authRepository: AuthenticationRepository,
                       private val appConfiguration: AppConfig,
                       private val eventRouter: AnalyticsTracker
) : BaseAppViewModel(), LoadingViewUpdater, LifecycleObserver {

    /**
     * Set only when the period info has both a start and an end date, so observers never get a
     * range with a missing end.
     */
    private val mutableProfile = MutableLiveData<DateRange>()
    val profile = mutableProfile.asLiveData()

    /**
     * Becomes false when either the dispensed stream or the period info stream fails.
     */
    private val mutableRxDispensed = MutableLiveData<Boolean>()
    val rxDispensed = mutableRxDispensed.asLiveData()

    private val mutableWidgets = MutableLiveData<List<Widget>>()
    val widgets = mutableWidgets.asLiveData()

    private val mutableGreeting = MutableLiveData<String>()
    val greeting = mutableGreeting.asLiveData()


    private val mutableLoadState = MutableLiveData<LoadingState>()
    val loadState = mutableLoadState.asLiveData()

    /**
     * Set to true only after a Logout action reports success, and never reset here.
     */
    private val mutableLogout = MutableLiveData<Boolean>()
    val logout = mutableLogout.asLiveData()

    private val mutableShowUpsell = MutableLiveData<Boolean>()
    val showUpsell = mutableShowUpsell.asLiveData()

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Every navigation call uses a safe call, so with no navigator a click still updates the
     * repository and sends analytics but goes nowhere.
     */
    var navigator: ProfileActionListener? = null
    /**
     * Read inside the banner subscription in observeData, so initBannerViewModel must run first or
     * Kotlin throws UninitializedPropertyAccessException when the first banner value arrives.
     */
    lateinit var bannerViewModel: BannerViewModel

    init {
        attachLifecycle(viewModelScope)
        // Fixed at construction: the upsell shows in every environment that is not production.
        mutableShowUpsell.value = !appConfiguration.environment.isProduction
    }

    /**
     * In each branch the target goes into profileRepository before the navigator callback, so the
     * screen that opens can read it. Content maps to onStart, target menu to onHidden, URL to
     * onLink, daily reminder to onRetry and back to onShown via navigateBack.
     */
    private fun handleClick(clickEvent: NavigationEvent) {
        when (clickEvent) {
            is NavigationEvent.ContentNavigation -> {
                clickEvent.analyticsProps?.let {
                    emitEvent(
                        ScreenEvent.NamedScreenEvent(it.eventName, it.propsMap)
                    )
                }

                // The analytics event above is already sent at this point, even when the name is
                // missing and no navigation happens.
                if (!clickEvent.contentName.isNullOrEmpty()) {
                    profileRepository.setContentNodeName(clickEvent.contentName!!)

                    navigator?.onStart()
                } else {
                    Log.e(TAG, "Content name is nullOrEmpty. Cannot navigate to fragment")
                }
            }

            is NavigationEvent.TargetMenuNavigation -> {
                // Also logs when no navigator is attached
                clickEvent.targetMenu?.let {
                    // Unlike the content branch, analytics are sent only when a target menu
                    // exists.
                    clickEvent.analyticsProps?.let { props ->
                        emitEvent(ScreenEvent.NamedScreenEvent(props.eventName, props.propsMap))
                    }
                    profileRepository.setTargetMenuProps(it)
                    navigator?.onHidden()
                } ?: Log.e(TAG, "target menu is null, so nothing to navigate to")
            }

            is NavigationEvent.UrlNavigation -> {
                clickEvent.analyticsProps?.let {
                    emitEvent(
                        ScreenEvent.NamedScreenEvent(it.eventName, it.propsMap)
                    )
                }

                // Without a URL nothing happens, and a null title is passed as an empty string.
                clickEvent.targetUrl?.let { navigator?.onLink(clickEvent.title.orEmpty(), it) }
            }

            is NavigationEvent.BackNavigation -> {
                Log.e(TAG, "Unsupported Profile Click Event")
            }

            is NavigationEvent.ComponentNavigation -> {
                // DailyReminder is the only component type handled here. Every other type is only
                // logged.
                if (clickEvent.targetComponentProps?.type == SettingsDestination.DailyReminder) {
                    profileRepository.setTargetComponentProps(clickEvent.targetComponentProps)
                    navigator?.onRetry()
                } else {
                    Log.e(TAG, "unsupported TargetComponentType")
                }
            }

            is NavigationEvent.ActionNavigation -> {
                // The main-thread hop matters because the LiveData value setter must run on the
                // main thread.
                val disposable =
                    clickEvent.action.handleButtonAction(authRepository, notificationUtils)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A successful non-logout action, or a failed logout, leaves the
                            // logout signal unchanged.
                            if (it && clickEvent.action == AuthAction.Logout) {
                                mutableLogout.value = true
                            }
                        }

                disposable.addToLifecycle(selection)
            }
        }
    }

    /**
     * Re-subscribes loading updates before showing the loader. The reloaded items come back
     * through the observeItems subscription made in observeData, not through this method.
     */
    fun refresh() {
        setViewModelScope(viewModelScope)
        loadingHolder.show()
        contentProvider.refresh()
    }

    companion object {
        val TAG = ProfileViewModel::class.java.simpleName
    }

    /**
     * On each pause it subscribes to observeState, and the outcome is only logged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun clearContextState() {

        val clearStateDisposable = contentProvider.observeState(viewModelScope)
            .subscribeObservable({
                Log.d(TAG, "cleared context state")
            }, {
                Log.e(TAG, "unable to clear state")
            })

        clearStateDisposable.addToLifecycle(selection)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        // Emptying the list stops the view from keeping widgets whose provider is about to be
        // disposed.
        mutableWidgets.value = emptyList()
        selection?.onDestroy()
        contentProvider.dispose()
    }

    override fun setLoadingState(loadState: LoadingState) {
        mutableLoadState.value = loadState
    }

    /**
     * Called again by refresh(), so each refresh subscribes to loading updates with
     * viewModelScope.
     */
    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    fun navigateBack() {
        navigator?.onShown()
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the reference to the host's listener so the listener is not kept alive past the
        // ViewModel.
        navigator = null
    }

    fun publishWidgets(widgets: List<Widget>) {
        // For widgets that emit actions, the lambda returns a one-element list holding that
        // subscription, and for other widgets it returns null. Actions that are not
        // NavigationEvents are ignored. Whatever collectItems returns is what gets posted.
        val widgetUpdates = widgetBinder.collectItems(widgets) { widget ->
            if (widget is ItemFlowSource) {
                return@collectItems listOf(widget.actions().subscribeObservable({
                    if (it is NavigationEvent) {
                        handleClick(it)
                    }
                }, {
                    Log.e("ProfileViewModel", "processWidgetUpdate: ${it.message}")
                }))
            }
            null
        }

        mutableWidgets.value = widgetUpdates
    }

    fun emitEvent(profileEvent: ScreenEvent) {
        eventRouter.trackEvent(profileEvent)
    }

    fun initBannerViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewmodelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ) {
        // The banner is tagged with the Profile tab, which matches the showComponent call in
        // observeData.
        bannerViewModel =
            viewmodelFactory.getViewModel(viewModelStoreOwner, BannerViewModel::class.java).apply {
                componentContext = ViewerTab.Profile
            }
    }

    /**
     * Opens four subscriptions (banner, items, dispensed flag, period info), and each one is added
     * to selection.
     */
    fun observeData(lifecycleViewModelProvider: ViewModelHost) {

        // Each banner emission sets visibility and then shows the component for the Profile tab.
        contentProvider.getTriggeredBanner().subscribeObservable({ triggered ->
                bannerViewModel.setVisible(triggered)
                bannerViewModel.showComponent(ViewerTab.Profile)
            }, {
                Log.e(TAG, it.stackTraceToString())
            }).addToLifecycle(selection)

        // A local function, so the retry lambda can subscribe again to the same items stream.
        fun subscribeItems() {
        val profileDisposable = contentProvider.observeItems(lifecycleViewModelProvider)
            .subscribeObservable({ items ->
                loadingHolder.dismiss()
                // With no user name the greeting is set to "" rather than left unchanged, so an
                // earlier name does not linger.
                userState.userName?.let {
                    mutableGreeting.value = it
                } ?: run {
                    mutableGreeting.value = ""
                }
                publishWidgets(items)
            }, {
                // Retry calls refresh(), which shows the loading view again and asks the provider
                // to reload. The items stream is subscribed again first to receive the result.
                loadingHolder.showError(onRetry = { subscribeItems(); refresh() })
                loadingHolder.dismiss()
            })

        profileDisposable.addToLifecycle(selection)
        }
        subscribeItems()

        // Errors post false, so observers always get a value even when the stream fails.
        val dispensedDisposable = contentProvider.getDispensed()
            .subscribeObservable({

                mutableRxDispensed.value = it
            }, {
                mutableRxDispensed.value = false
                Log.e(TAG, "unable to retrieve Rx Dispensed value")
            })

        dispensedDisposable.addToLifecycle(selection)

        val periodInfoDisposable = contentProvider.getPeriodInfo()
            .subscribeObservable({
                // A range with only one date is dropped, and the previously posted range stays in
                // place.
                if (it.startDate != null && it.endDate != null) {
                    mutableProfile.value = it
                }
            }, {
                mutableRxDispensed.value = false
                Log.e(TAG, "unable to retrieve Rx Dates value")
            })

        periodInfoDisposable.addToLifecycle(selection)
    }

}
