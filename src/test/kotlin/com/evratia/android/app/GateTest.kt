package com.evratia.android.app

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.widget.WidgetAdapter
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity
import lesson.LessonStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import ui.LessonPagerWidget

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GateTest {

    /**
     * The dashboard's lesson card clicked for the mock's gated lesson ("lesson-gated", whose props give the status), as
     * its card calls it once the day's first lesson is done: the card's own listener, with that lesson's data.
     */
    private fun MainActivity.clickGatedLesson(status: LessonStatus) {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = host.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.home_widgets)!!
        val card = (list.adapter as WidgetAdapter).widgets.filterIsInstance<LessonPagerWidget>().single().viewModel.lessons.value!!.first()
        card.cardClicked(card.metaData.copy(name = "lesson-gated", lessonIndex = 1, status = status, title = "A lesson behind a gate"))
        settle()
    }

    @Test
    fun theSoftGateClosesOrGoesOnToTheLesson() {
        val activity = launchMain()
        activity.clickGatedLesson(LessonStatus.Locked_SoftGate)
        assertEquals(R.id.softGateModalFragment, activity.currentDestination())
        assertTrue(activity.topScreen().shownTexts().contains(activity.getString(R.string.soft_gate_modal_desc)))

        activity.topScreen().findViewById<View>(R.id.secondary_button)!!.performClick()
        settle()
        assertEquals(R.id.homeFragment, activity.currentDestination())

        activity.clickGatedLesson(LessonStatus.Locked_SoftGate)
        activity.topScreen().findViewById<View>(R.id.primary_button)!!.performClick()
        settle()
        assertEquals(TherapyViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aHardGatedLessonShowsTheHardGate() {
        val activity = launchMain()
        activity.clickGatedLesson(LessonStatus.Locked_HardGate)
        assertEquals(R.id.hardGateModalFragment, activity.currentDestination())
    }
}
