/*
 * Builds and drives the settings widget list and handles its click events. loadSettings subscribes
 * to SettingsSource items. processWidgets hands them to ItemCollector, connecting each
 * ItemFlowSource's actions stream to handleClickEvent, and publishes the result to widgets.
 * handleClickEvent dispatches on the NavigationEvent subtype. It tracks analytics, writes to
 * ProfileRepository and calls the optional navigator, and a successful logout sets
 * actionCompleted. Subscriptions are added to selection, and ON_DESTROY disposes the content
 * source.
 */
package com.evratia.android.app.ui.profile.settings

import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsTracker
import app.auth.AuthAction
import app.auth.SettingsDestination
import app.collect.ItemCollector
import app.context.di.DailyReminderScheduler
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import widget.ItemFlowSource
import widget.Widget
import app.profile.ProfileRepository
import app.session.handleButtonAction
import app.alnoro.listener.TargetMenuListener
import com.evratia.android.app.ui.profile.ProfileViewModel
import authentication.AuthenticationRepository
import events.EventParam
import events.ParamEvent
import events.ParamEvent.NamedParamEvent
import events.ParamEvent.ScreenCloseEvent
import events.ParamEvent.ScreenOpenEvent
import events.ParamEvent.ViewEvent
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import settings.SettingsSource
import ui.events.NavigationEvent
import ui.events.NavigationEvent.ActionNavigation
import ui.events.NavigationEvent.BackNavigation
import ui.events.NavigationEvent.ComponentNavigation
import ui.events.NavigationEvent.ContentNavigation
import ui.events.NavigationEvent.TargetMenuNavigation
import ui.events.NavigationEvent.UrlNavigation

class SettingsViewModel @Inject constructor(
    private val settingsContentProvider: SettingsSource,
    private val widgetBinder: ItemCollector,
    private val notificationUtils: DailyReminderScheduler,
    private val authRepository: AuthenticationRepository,
    private val profileRepository: ProfileRepository,
    private val eventRouter: AnalyticsTracker
) : BaseAppViewModel(), LifecycleObserver {

    companion object {
        /**
         * simpleName is nullable, so TAG is String?.
         */
        private val TAG: String? = SettingsViewModel::class.simpleName
    }

    /**
     * Stays null until setNavigator is called; every use goes through ?., so with no navigator the
     * navigation callbacks are skipped while analytics and repository writes still happen.
     */
    private var navigator: TargetMenuListener? = null
    private val mutableWidgets = MutableLiveData<List<Widget>>()
    val widgets: LiveData<List<Widget>> = mutableWidgets.asLiveData()

    /**
     * Set only to true, and only after a logout succeeds.
     */
    private val mutableActionCompleted = MutableLiveData<Boolean>()
    val actionCompleted: LiveData<Boolean> = mutableActionCompleted.asLiveData()

    /**
     * Called only from the ActionNavigation branch, so the cast holds. For example, success true
     * with Logout tracks a ViewEvent and sets actionCompleted; success false or any other action
     * does nothing.
     */
    private fun handleActionResult(clickEvent: NavigationEvent, successfullyHandledAction: Boolean) {
        if (successfullyHandledAction && (clickEvent as ActionNavigation).action == AuthAction.Logout) {
            emitEvent(ViewEvent())
            mutableActionCompleted.setValue(true)
        }
    }

    fun refreshSettings() {
        settingsContentProvider.refresh()
    }

    fun handleClickEvent(clickEvent: NavigationEvent) {

        when (clickEvent) {
            is ActionNavigation -> {
                // The action's Boolean result is observed on the Android main thread, so the
                // setValue in handleActionResult runs there. The disposable is tied to selection.
                clickEvent.action.handleButtonAction(
                    authRepository = authRepository,
                    notificationUtils = notificationUtils
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { handleActionResult(clickEvent, it) }
                    .addToLifecycle(selection)
            }

            is ContentNavigation -> {
                // The props map is flattened into one KeyValueParam per entry, e.g. {screen=faq}
                // becomes [KeyValueParam(screen, faq)], in map iteration order.
                clickEvent.analyticsProps?.let { eventProps ->
                    val eventParams: List<EventParam> = eventProps.propsMap.toList().map { (key, value) ->
                        EventParam.KeyValueParam(key, value)
                    }
                    emitEvent(NamedParamEvent(eventProps.eventName, eventParams))
                }

                val nodeName: String? = clickEvent.contentName
                // A null or empty name ends handling after analytics, with no repository write and
                // no navigation.
                if (nodeName.isNullOrEmpty()) {
                    Log.e(ProfileViewModel.TAG, "Content name is nullOrEmpty. Cannot navigate to fragment")
                    return
                }

                profileRepository.setContentNodeName(nodeName)
                navigator?.onStart()
            }

            is BackNavigation -> {
                // Back events are only logged; nothing is tracked or navigated.
                Log.e(TAG, "Unsupported Profile Click Event")
            }

            is TargetMenuNavigation -> {
                clickEvent.analyticsProps?.let { eventProps ->
                    val eventParams = eventProps.propsMap.toList().map { (key, value) ->
                        EventParam.KeyValueParam(key, value)
                    }
                    emitEvent(NamedParamEvent(eventProps.eventName, eventParams))
                }
                // A null targetMenu skips the menu callback, but the analytics event above is
                // still sent.
                clickEvent.targetMenu?.let { navigator?.onMenuSelected(it) }
            }

            is UrlNavigation -> {
                clickEvent.analyticsProps?.let { eventProps ->
                    emitEvent(NamedParamEvent(eventProps.eventName, eventProps.propsMap.toList().map { (key, value) ->
                        EventParam.KeyValueParam(key, value)
                    }))
                }

                val title: String? = clickEvent.title

                // A null title is passed through unchanged along with the target URL.
                navigator?.onLink(title, clickEvent.targetUrl)
            }

            is ComponentNavigation -> {
                // A null targetComponentProps or an unlisted type falls to the else branch and is
                // only logged.
                when (clickEvent.targetComponentProps?.type) {
                    SettingsDestination.ManageAccount -> {
                        profileRepository.setTargetComponentProps(clickEvent.targetComponentProps)
                        navigator?.onHidden()
                    }
                    SettingsDestination.DailyReminder -> {
                        // Only DailyReminder tracks a ScreenCloseEvent. The props are stored
                        // before the navigator callback in both branches.
                        emitEvent(ScreenCloseEvent())
                        profileRepository.setTargetComponentProps(clickEvent.targetComponentProps)
                        navigator?.onRetry()
                    }
                    else -> {
                        Log.e(TAG, "unsupported TargetComponentType")
                    }
                }
            }
        }
    }

    /**
     * Every analytics event from this class goes through here to the tracker.
     */
    fun emitEvent(event: ParamEvent) {
        eventRouter.trackEvent(event)
    }

    fun setNavigator(navigator: TargetMenuListener?) {
        this.navigator = navigator
    }

    /**
     * Each call tracks a ScreenOpenEvent and adds a new subscription. Load errors are only logged
     * and leave widgets unchanged.
     */
    fun loadSettings(lifecycleViewModelProvider: ViewModelHost) {
        emitEvent(ScreenOpenEvent())

        settingsContentProvider.loadItems(lifecycleViewModelProvider)
            .subscribeObservable(::processWidgets) { error -> Log.e(TAG, "fetchPrescriptionInfo: ${error.message}") }
            .addToLifecycle(selection)
    }

    fun processWidgets(widgets: List<Widget>) {
        // For each widget the lambda returns null unless it is an ItemFlowSource. In that case it
        // returns one subscription to its actions. The value published below is whatever
        // collectItems returns.
        val clickStreams = widgetBinder.collectItems(widgets) { w ->
            (w as? ItemFlowSource)?.let { streamSource ->
                listOf(
                    streamSource.actions().subscribeObservable(
                        { action -> if (action is NavigationEvent) handleClickEvent(action) },
                        { error -> Log.e(TAG, "processWidgetUpdate: ${error.message}") }
                    )
                )
            }
        }
        mutableWidgets.setValue(clickStreams)
    }


    /**
     * The fragment adds this observer to its view lifecycle, so this runs when the view is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        settingsContentProvider.dispose()
    }
}
