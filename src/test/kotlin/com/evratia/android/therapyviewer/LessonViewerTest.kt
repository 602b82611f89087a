package com.evratia.android.therapyviewer

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import app.dayview.topics2.TopicState
import app.ui.base.Resource
import com.evratia.android.dayview.awaitValue
import com.evratia.android.dayview.openDayView
import com.evratia.android.therapyviewer.ui.TherapyContentFragment
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity
import dayview.DayviewDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LessonViewerTest {

    private fun View.button(): AppCompatButton? =
        this as? AppCompatButton ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).button() } }

    @Test
    fun theDaysLessonOpensPagesThroughAndIsDone() {
        val app = startApp()
        val dayView = openDayView()
        var day: DayviewDataModel? = null
        dayView.viewModel.todaysInfo.asLiveData().observe(dayView.viewLifecycleOwner) { day = it }
        val topic = awaitValue { day?.dayInfo?.topics?.firstOrNull() }
        // The user taps the lesson's card: the day view publishes it, and the coordinator opens the viewer
        // (R.id.therapyActivity) with a plain intent.
        dayView.viewModel.onLessonSelected(topic)
        val intent = android.content.Intent(app, TherapyViewerActivity::class.java)

        val viewer = Robolectric.buildActivity(TherapyViewerActivity::class.java, intent).setup().get()
        val host = viewer.supportFragmentManager.findFragmentById(R.id.therapy_viewer_fragment) as NavHostFragment
        val page = awaitValue { host.childFragmentManager.primaryNavigationFragment as? TherapyContentFragment }
        val pages = mutableListOf<Any?>()
        val contentVm = androidx.lifecycle.ViewModelProvider(page, page.viewModelFactory)[content.action.TherapyContentViewModel::class.java]
        contentVm.getWidgetsLiveData().observe(page.viewLifecycleOwner) { (it as? Resource.Success)?.data?.let(pages::add) }
        awaitValue { pages.takeIf { it.size == 1 } }
        // The toolbar's next button pages on, then finishes the lesson past its last page.
        viewer.window.decorView.button()!!.performClick()
        awaitValue { pages.takeIf { it.size == 2 } }
        viewer.window.decorView.button()!!.performClick()
        awaitValue { viewer.isFinishing.takeIf { it } }

        day = null
        dayView.viewModel.refreshDay()
        assertEquals(TopicState.Completed, awaitValue { day?.dayInfo?.topics?.firstOrNull()?.state })
    }
}
