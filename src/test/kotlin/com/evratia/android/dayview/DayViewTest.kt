package com.evratia.android.dayview

import android.os.Looper
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import com.evratia.android.app.R
import com.evratia.android.app.ui.MainActivity
import app.dayview.topics2.TopicState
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

/** Opens the day view as TherapyCoordinator.openDayView does, on the launcher's navigation graph. */
internal fun openDayView(): Pair<MainActivity, DayviewFragment> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.navController.navigate(R.id.dayViewFragment)
    return main to awaitValue { host.childFragmentManager.primaryNavigationFragment as? DayviewFragment }
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DayViewTest {

    @Test
    fun theDayShowsItsLessonsAndTheirStatus() {
        startApp()
        val (_, fragment) = openDayView()
        var latest: DayviewDataModel? = null
        fragment.viewModel.todaysInfo.asLiveData().observe(fragment.viewLifecycleOwner) { latest = it }
        val day = awaitValue { latest?.dayInfo }
        println("DAY $day")
        assertEquals("Day 1", day.title)
        assertEquals(listOf("Welcome" to TopicState.Active), day.topics.map { it.title to it.state })
    }
}
