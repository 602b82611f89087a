package com.evratia.android.dayview

import android.os.Looper
import androidx.lifecycle.asLiveData
import androidx.fragment.app.FragmentActivity
import app.dayview.topics2.TopicState
import com.evratia.android.app.R
import com.evratia.android.app.clickText
import com.evratia.android.app.launchMain
import com.evratia.android.app.settle
import com.evratia.android.therapyviewer.navHost
import dayview.DayviewDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** Idles the main looper until [read] gives a value (Rx io threads and the main-thread coroutines both feed it). */
internal fun <T : Any> awaitValue(read: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no value within 5 s")
}

/**
 * Opens the day view as TherapyCoordinator.openDayView's destination (R.id.dayViewFragment) does, hosted in
 * a plain FragmentActivity left unshown: the Compose screens' endless animations keep a shown window's looper busy.
 */
internal fun openDayView(): DayviewFragment {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
    val fragment = DayviewFragment()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DayViewTest {

    @Test
    fun theDayShowsItsLessonsAndTheirStatus() {
        startApp()
        val fragment = openDayView()
        var latest: DayviewDataModel? = null
        fragment.viewModel.todaysInfo.asLiveData().observe(fragment.viewLifecycleOwner) { latest = it }
        val day = awaitValue { latest?.dayInfo }
        // The mock therapy's first day node; its lessons are the day's topics, the first one open.
        assertEquals("Day 1", day.title)
        assertEquals(
            listOf("Welcome" to TopicState.Active, "A lesson behind a hard gate" to TopicState.Inactive, "A lesson behind a gate" to TopicState.Inactive, "Thoughts and feelings" to TopicState.Inactive),
            day.topics.map { it.title to it.state })
    }

    @Test
    fun theDayViewStepsToTheNextAndThePreviousDay() {
        val main = launchMain()
        // TherapyCoordinator.openDayView, where the phase menu's day-view item leads.
        main.navHost().navController.navigate(R.id.dayViewFragment)
        settle()
        val fragment = main.navHost().childFragmentManager.fragments.filterIsInstance<DayviewFragment>().single()
        var latest: DayviewDataModel? = null
        fragment.viewModel.todaysInfo.asLiveData().observe(fragment.viewLifecycleOwner) { latest = it }
        fun shownDay(title: String) = awaitValue { latest?.dayInfo?.takeIf { it.title == title } }
        assertEquals(0, shownDay("Day 1").dayIndex)
        // The toolbar's day switcher: a tap on its next arrow, then on its previous one.
        main.window.decorView.clickText(main.getString(R.string.nextDayDescription))
        assertEquals(listOf("Looking back" to TopicState.Active), shownDay("Day 2").topics.map { it.title to it.state })
        main.window.decorView.clickText(main.getString(R.string.previousDayDescription))
        assertEquals(0, shownDay("Day 1").dayIndex)
    }
}
