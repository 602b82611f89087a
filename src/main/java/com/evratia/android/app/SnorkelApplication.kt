/*
 * Sets up the application process. Dagger builds the component and fills the injected fields, and
 * onCreate then configures appearance, WorkManager, analytics providers and process lifecycle
 * tracking, and starts push token registration. All analytics providers are initialized before the
 * tracker is linked and given its version, client and flag values. The push token arrives later
 * through a Firebase listener and is stored in userState, and each failure on that path is
 * reported as an analytics error event rather than thrown.
 */
package com.evratia.android.app

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.analytics.AnalyticsProviderType
import app.analytics.AnalyticsTracker
import analytics3.AnalyticsEvent
import app.analytics6.linkSegmentAppsFlyer
import app.analytics6.setAppClient
import app.analytics6.setAppVersion
import app.analytics6.setFlag
import app.component.DaggerAppComponent
import app.config.AppConfig
import app.context.di.NotificationChannelHelper
import app.review.prompt.ReviewHost
import com.evratia.android.api.SnorkelApiService as AppServices
import app.therapy3.TherapyPreferences
import app.worker.DelegatingWorkerFactory
import com.google.android.gms.common.ConnectionResult
import com.google.firebase.messaging.FirebaseMessaging
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import androidx.work.WorkManager
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class SnorkelApplication : DaggerApplication() {

    companion object {
        private var instance: SnorkelApplication? = null
    }

    @Inject
    lateinit var appServices: AppServices

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var notificationChannelUtils: NotificationChannelHelper

    @Inject
    lateinit var workerFactory: DelegatingWorkerFactory

    @Inject
    lateinit var eventRouter: AnalyticsTracker

    @Inject
    lateinit var userState: TherapyPreferences

    @Inject
    lateinit var playStoreRatingManager: ReviewHost

    /**
     * Builds the component from the application context and this instance, and injects this
     * object's fields before returning it, so onCreate can read them right after super.onCreate().
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val appComponent =
            DaggerAppComponent.builder()
                .setContext(applicationContext)
                .setApplication(this)
                .build()
        appComponent.inject(this)
        return appComponent
    }

    /**
     * Activities, fragments and other Android types are injected through this dispatcher.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Register push token only if possible if play services are available.
     * else send appropriate exception message.
     */
    fun registerPushToken() {
        /* Register FCM tokens  */
        try {
            val status: Int = GoogleApiAvailability.getInstance().
            isGooglePlayServicesAvailable(this)

            // Only a SUCCESS status leads to a token request; any other status is reported as an
            // error event in the else branch.
            if (status == ConnectionResult.SUCCESS) {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        try {
                            if (!task.isSuccessful) {
                                // A failure is only logged here; reading task.result on a failed
                                // task throws, and the catch below reports that exception.
                                Log.e("Fetching FCM registration token failed", "${task.exception?.localizedMessage}")
                            }

                            // Registration token
                            val token = task.result ?: return@addOnCompleteListener
                            userState.timeZone = token
                        } catch (ex: Exception) {
                            // The listener runs later, outside the outer try block, so it needs
                            // its own catch.
                            eventRouter.trackEvent(AnalyticsEvent.ErrorMessageEvent("Caught an exception in Push Registration token listener lambda -> ${ex.stackTraceToString()}"))
                        }
                    }
            } else {
                eventRouter.trackEvent(AnalyticsEvent.ErrorMessageEvent("Google Play services unavailable; not fetching registration token"))
            }
        }  catch (ex: Exception) {
            eventRouter.trackEvent(AnalyticsEvent.ErrorMessageEvent("Caught an exception in Push Registration token listener -> ${ex.stackTraceToString()}"))
        }
    }

    override fun onCreate() {
        // Must run first, because DaggerApplication injects the fields during this call and every
        // lateinit field is read after it.
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        instance = this

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The review prompt is enabled only for commercial builds.
        playStoreRatingManager.setEnabled(appConfig.isCommercialBuild)

        WorkManager.initialize(
            this,
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()
        )

        eventRouter.initialize(
            AnalyticsProviderType.Amplitude,
            "YOUR_AMPLITUDE_API_KEY",
            this
        )

        eventRouter.initialize(
            AnalyticsProviderType.Segment,
            appConfig.supportEmail,
            this
        )

        // AppsFlyer is initialized only when mocking is enabled, while the link call below runs in
        // either case.
        if (appConfig.isMockEnabled) {
            eventRouter.initialize(
                AnalyticsProviderType.AppsFlyer,
                appConfig.crashReportKey,
                this
            )
        }


        eventRouter.initialize(
            AnalyticsProviderType.LaunchDarkly,
            appConfig.appVersion,
            this
        )

        // These configuration calls follow all the initialize calls above; the version passed next
        // is a fixed literal rather than appConfig.appVersion.
        eventRouter.linkSegmentAppsFlyer()
        eventRouter.setAppVersion("3.9.0", 104)
        eventRouter.setAppClient(appConfig.fallbackUrl)
        eventRouter.setFlag(userState.isSyncPending)

        // ProcessLifecycleOwner replays ON_CREATE to the newly added observer, then sends ON_START
        // and ON_STOP as the whole app moves between foreground and background, not once per
        // activity.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(appLifecycleObserver)

        notificationChannelUtils.createReminderChannel()

        registerPushToken()

        // Errors that RxJava cannot deliver to a subscriber are passed to the current thread's
        // uncaught-exception handler; if that handler is null, the error is dropped.
        RxJavaPlugins.setErrorHandler { e ->
            Thread.currentThread().apply {
                uncaughtExceptionHandler?.uncaughtException(this, e)
            }
        }
    }


}
