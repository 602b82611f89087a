package com.evratia.android.dayview

import android.os.Looper
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.main.MainActivityViewModel
import app.dayview.topics2.TopicState
import com.evratia.android.app.R
import com.evratia.android.app.clickText
import com.evratia.android.app.launchMain
import com.evratia.android.app.settle
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.therapyviewer.navHost
import dayview.DayviewDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** Idles the main looper until [read] gives a value (Rx io threads and the main-thread coroutines both feed it). */
internal fun <T : Any> awaitValue(read: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no value within 5 s")
}

/** The day view, opened as the phase menu's day view item does (the mock's session menu has no such item). */
internal fun MainActivity.openDayView(): DayviewFragment {
    ViewModelProvider(this, viewModelFactory)[MainActivityViewModel::class.java].onMenuItemSelected(R.id.day_view_menu_item)
    settle()
    return navHost().childFragmentManager.fragments.filterIsInstance<DayviewFragment>().single()
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DayViewTest {

    @Test
    fun theDayViewShowsTheDaysLessonsAndStepsToTheNextAndThePreviousDay() {
        val main = launchMain()
        val fragment = main.openDayView()
        var latest: DayviewDataModel? = null
        fragment.viewModel.todaysInfo.asLiveData().observe(fragment.viewLifecycleOwner) { latest = it }
        fun shownDay(title: String) = awaitValue { latest?.dayInfo?.takeIf { it.title == title } }
        // The mock therapy's first day node; its lessons are the day's topics, the first one open.
        assertEquals(
            listOf("Welcome" to TopicState.Active, "A lesson behind a hard gate" to TopicState.Inactive, "A lesson behind a gate" to TopicState.Inactive, "Thoughts and feelings" to TopicState.Inactive),
            shownDay("Day 1").topics.map { it.title to it.state })
        // The toolbar's day switcher: a tap on its next arrow, then on its previous one.
        main.window.decorView.clickText(main.getString(R.string.nextDayDescription))
        assertEquals(listOf("Looking back" to TopicState.Active), shownDay("Day 2").topics.map { it.title to it.state })
        main.window.decorView.clickText(main.getString(R.string.previousDayDescription))
        assertEquals(0, shownDay("Day 1").dayIndex)
    }
}
