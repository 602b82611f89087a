package com.evratia.android.beldebex

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.evratia.android.app.R
import com.evratia.android.app.clickText
import com.evratia.android.app.shownTexts
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.belvotia.openFromToolkit
import com.evratia.android.therapyviewer.launchWithWelcomeDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoalTrackerTest {

    /** The labels beside the ticked check boxes of the compose screens under this view. */
    private fun View.checkedGoals(): Set<String> = allViews().filterIsInstance<ViewRootForTest>().flatMap { root ->
        root.semanticsOwner.getAllSemanticsNodes(false)
            .filter { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
            .mapNotNull { box -> box.parent?.children?.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } }
    }.toSet()

    /** The checklist's Choose goals, then a category, one of its goals, and Save; the checklist comes back. */
    private fun View.chooseGoal(category: String, goal: String) {
        clickText(context.getString(R.string.choose_goals))
        clickText(category)
        clickText(context.getString(R.string.continue_on))
        clickText(goal)
        clickText(context.getString(R.string.save))
    }

    @Test
    fun goalsChosenInTwoCategoriesAreTrackedAndTodaysCheckOffIsKept() {
        // Welcome's last page unlocks the goal tracker; its toolkit card opens it.
        val main = launchWithWelcomeDone().get()
        val controller = main.openFromToolkit("Goal Tracker")
        val tracker = controller.get().window.decorView
        assertTrue(tracker.shownTexts().contains("Goal Tracker"))
        // The mock's goal categories: a goal from each; the second save keeps the first category's goal.
        tracker.chooseGoal("Sleep", "Go to bed at the same time")
        tracker.chooseGoal("Movement", "Walk for ten minutes")
        assertTrue(tracker.shownTexts().containsAll(listOf("Go to bed at the same time", "Walk for ten minutes")))
        // Today's goal checked off; closing saves the day.
        tracker.clickText("Go to bed at the same time")
        tracker.clickText(controller.get().getString(R.string.close))
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // Opened again, the tracker shows both goals and today's one done.
        val again = main.openFromToolkit("Goal Tracker").get().window.decorView
        assertTrue(again.shownTexts().containsAll(listOf("Go to bed at the same time", "Walk for ten minutes")))
        assertEquals(setOf("Go to bed at the same time"), again.checkedGoals())
    }
}
