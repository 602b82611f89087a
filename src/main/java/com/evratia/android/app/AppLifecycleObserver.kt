/*
 * Sends one parameterless analytics event through the injected tracker for each process lifecycle
 * transition it observes: creation, start and stop. The handler named handleAppDestroy runs on
 * ON_STOP, not ON_DESTROY.
 */
package com.evratia.android.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import javax.inject.Inject

class AppLifecycleObserver @Inject constructor(private val eventRouter: AnalyticsTracker) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun handleAppCreate() {
        eventRouter.trackEvent(AnalyticsEvent.NoParamEventOne())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun handleAppDestroy() {
        eventRouter.trackEvent(AnalyticsEvent.NoParamEventThree())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun handleAppStart() {
        eventRouter.trackEvent(AnalyticsEvent.NoParamEventTwo())
    }

}
