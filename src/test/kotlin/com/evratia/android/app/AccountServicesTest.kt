package com.evratia.android.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.core.SemanticVersion
import app.feature.CrashReporter
import app.review.prompt.PlayStoreReviewManager
import app.review.prompt.ReviewCoordinator
import app.review.prompt.ReviewEvent
import app.review.prompt.ReviewStage
import com.evratia.android.app.manager.playstore.EvratiaFirebaseService
import com.evratia.android.core.model.LoggedInUserInfo
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** The jobs around the account: the forced update, the push token, the review prompt. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountServicesTest {

    @Test
    fun theForcedUpdateTellsWhyAndItsButtonOpensTheStore() {
        val activity = launchMain()
        // Where AppInitFragment goes when the backend's minimum version is above the app's (UpdateRequired).
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(R.id.forceUpdateFragment)
        settle()
        assertEquals(activity.getString(R.string.force_update_message, "Snorkel"), activity.findViewById<TextView>(R.id.message_text)!!.text.toString())
        activity.findViewById<View>(R.id.update_button)!!.performClick()
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.evratia.android.app", store.dataString)
    }

    @Test
    fun aNewPushTokenIsWhatDeviceRegistrationSendsAndLeavesTheUserAlone() {
        val app = launchMain().application as SnorkelApplication
        // Play services' availability check reads the manifest's version entry (it threw without it).
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app)
        val registeredAt = LoggedInUserInfo.fromUserState(app.userState)!!.resolvedRegisteredAtDate
        Robolectric.buildService(EvratiaFirebaseService::class.java).create().get().onNewToken("push-token-1")
        // UserRepository.termsUrl registers the device with this slot; the stored user keeps its dates.
        assertEquals("push-token-1", app.userState.timeZone)
        assertEquals(registeredAt, LoggedInUserInfo.fromUserState(app.userState)!!.resolvedRegisteredAtDate)
    }

    @Test
    fun theReviewPromptShowsOnceAndNotAgainThatDay() {
        val activity = launchMain()
        // Play's own stand-in for its review service, which Robolectric lacks; the rest is the app's.
        val prompts = PlayStoreReviewManager(object : CrashReporter {}, FakeReviewManager(activity), activity.eventRouter)
        val shown = mutableListOf<ReviewStage>()
        prompts.state.filter { it == ReviewStage.DialogRequested }.subscribe { shown += it }
        fun start() = ReviewCoordinator(prompts, SemanticVersion("3.9.0"), activity.userState, activity.eventRouter).apply { attach(activity) }
        val first = start()
        first.requestReview(ReviewEvent.AlnoRoEntryComplete)
        settle()
        assertEquals(1, shown.size)
        first.requestReview(ReviewEvent.AlnoRoEntryComplete)
        settle()
        // The next start reads the day's prompt back from storage.
        start().requestReview(ReviewEvent.AlnoRoEntryComplete)
        settle()
        assertEquals(1, shown.size)
        // The version is stored in its own slot, not over the user's analytics id.
        assertEquals("testUser", LoggedInUserInfo.fromUserState(activity.userState)!!.analyticsId)
    }
}
