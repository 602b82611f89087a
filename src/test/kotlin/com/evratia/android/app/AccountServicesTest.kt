package com.evratia.android.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.review.prompt.ReviewCoordinator
import app.review.prompt.ReviewStage
import com.evratia.android.app.manager.playstore.EvratiaFirebaseService
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.alnoro.openDiary
import com.evratia.android.app.ui.alnoro.reopen
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.belvotia.viewWithText
import com.evratia.android.app.ui.widget.view.CalendarDayView
import com.evratia.android.core.model.LoggedInUserInfo
import com.evratia.android.therapyviewer.launchWithWelcomeDone
import com.google.android.gms.common.GoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** The review prompt's stages, from now on, as the app's review manager reaches them. */
internal fun MainActivity.reviewStages(): List<ReviewStage> =
    mutableListOf<ReviewStage>().also { stages -> (playStoreReviewManager as ReviewCoordinator).reviewManager.state.subscribe { stages += it } }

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
    fun aFinishedDiaryEntryAsksForAReviewOnceAndNotAgainThatDay() {
        val controller = launchWithWelcomeDone()
        val main = controller.get()
        val stages = main.reviewStages()
        // The dashboard's diary card opens the diary (Welcome unlocked it); the first time it is left at once.
        val diary = controller.reopen(controller.openDiary("AlnoRo"), "AlnoRo")
        fun finish() {
            diary.viewWithText(diary.getString(R.string.finish)).performClick()
            // The diary asks 4 s after the finish message.
            repeat(5) { settle() }
        }
        diary.viewWithText(diary.getString(R.string.create_entry)).performClick()
        settle()
        finish()
        // Play's FakeReviewManager (the MOCK environment's) shows the flow and completes it.
        assertEquals(listOf(ReviewStage.ReviewRequested, ReviewStage.DialogRequested, ReviewStage.ReviewCompleted), stages.filter { it != ReviewStage.None })
        // The prompt's version is stored in its own slot, not over the user's analytics id.
        assertEquals("testUser", LoggedInUserInfo.fromUserState(main.userState)!!.analyticsId)

        // An entry finished that day on another day's page (the calendar's previous week, its first day) does not ask again.
        val week = diary.window.decorView.allViews().filterIsInstance<CalendarDayView>()
        (week.first().parent as ViewGroup).allViews().filterIsInstance<ImageView>()[1].performClick()
        settle()
        week.first().performClick()
        settle()
        finish()
        assertEquals(3, stages.count { it != ReviewStage.None })
    }
}
