package com.evratia.android.app

import android.view.View
import com.amplitude.api.Amplitude
import com.evratia.android.dayview.awaitValue
import com.evratia.android.therapyviewer.launchWithWelcomeDone
import com.evratia.android.therapyviewer.next
import com.evratia.android.therapyviewer.showViewer
import com.evratia.android.therapyviewer.startLesson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConfigurableModalTest {

    /** From the start: Welcome done, then the gated lesson passed (soft gate's primary button) and done. */
    private fun passTheGatedLesson() = launchWithWelcomeDone().apply {
        get().startLesson("A lesson behind a gate")
        get().topScreen().findViewById<View>(R.id.primary_button)!!.performClick()
        settle()
        showViewer().next()
        restart().resume()
        settle()
    }

    @Test
    fun theServersModalFollowsTheGatedLessonAndItsLinkOpensFullAccess() {
        val main = passTheGatedLesson()

        // The dashboard shows the overlay that the server now serves, with its fields.
        val activity = main.get()
        assertEquals(R.id.configurableModalFragment, activity.currentDestination())
        assertEquals(listOf("You passed the gate.", "Get full access", "Read more", "Not now"), activity.topScreen().shownTexts())

        // Its custom-action button's link (the app's scheme) opens the full-access modal, which closes to the dashboard.
        activity.topScreen().clickText("Get full access")
        assertEquals(R.id.getFullAccessModalFragment, activity.currentDestination())
        activity.topScreen().clickText(activity.getString(R.string.get_full_access_close_button_tag))
        assertEquals(R.id.homeFragment, activity.currentDestination())

        // The modal counts as seen: the next start shows the dashboard alone.
        main.restart().resume()
        settle()
        assertEquals(R.id.homeFragment, main.get().currentDestination())
    }

    @Test
    fun theModalReportsItsViewWhenShownAndItsButtonAsATap() {
        val sent = mutableListOf<String>()
        Amplitude.getInstance().addEventMiddleware { payload, next -> synchronized(sent) { sent += payload.event.optString("event_type") }; next.run(payload) }
        val activity = passTheGatedLesson().get()
        fun reported(event: String) = synchronized(sent) { event in sent }
        awaitValue { reported("configurable_modal_view").takeIf { it } }
        assertFalse(reported("configurable_modal_cta_tapped"))
        activity.topScreen().clickText("Get full access")
        awaitValue { reported("configurable_modal_cta_tapped").takeIf { it } }
    }
}
