package com.evratia.android.beldebex

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.beldebex.flow.GoalChecklistViewModel
import app.goals.navigation.GoalRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** The goal sheet opens on its checklist; the checklist's "add goals" reaches the activity's navigation. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoalSheetTest {

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun theChecklistOpensTheCategorySelection() {
        startApp()
        val activity = Robolectric.buildActivity(CombinedGoalTrackerActivity::class.java).setup().get()
        idle()
        ViewModelProvider(activity, activity.viewModelFactory)[GoalChecklistViewModel::class.java].openCategorySelect()
        idle()
        val event = activity.navigator.events.value!!
        assertEquals(GoalRoute.CategorySelect, event.destination)
        assertTrue(event.processed)
    }
}
