package com.evratia.android.therapyviewer

import app.review.prompt.ReviewStage
import com.evratia.android.app.R as AppR
import com.evratia.android.app.clickText
import com.evratia.android.app.openDrawerItem
import com.evratia.android.app.reviewStages
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.ui.belvotia.startNext
import com.evratia.android.beldebex.CombinedGoalTrackerActivity
import com.evratia.journeymap.composeClicks
import com.evratia.journeymap.openJourneyMap
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import content.action.ContentActionExecutor
import content.action.ContentActionResolver
import content.action.ContentActionResult
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LessonActionsTest {

    @Test
    fun dayTwosLessonLaunchesTheDiaryAndTheGoalTrackerAndItsRatingPromptAsksForAReview() {
        val main = launchMainController()
        val activity = main.get()
        val stages = activity.reviewStages()
        // The journey map opens later days: day 2's node, then its lesson's card.
        activity.openJourneyMap()
        activity.window.decorView.composeClicks().last()()
        settle()
        activity.window.decorView.clickText("2 minutes, Looking back")
        val viewer = main.showViewer()

        // Each page's Next runs its action: the diary's launch, then the sleep goals' tracker.
        assertTrue(viewer.pageTexts().contains("Practise now"))
        viewer.next()
        assertTrue(startNext(viewer).get().window.decorView.shownTexts().contains(viewer.getString(AppR.string.title_symptom_diary)))
        viewer.next()
        val tracker = shadowOf(viewer).nextStartedActivity
        assertEquals(CombinedGoalTrackerActivity::class.java.name to "sleep", tracker.component!!.className to tracker.getStringExtra("categoryKey"))

        // The last page's rating prompt ends the lesson; back on the dashboard the review is asked for, and completes.
        viewer.next()
        assertTrue(viewer.isFinishing)
        main.restart().resume()
        settle()
        assertEquals(listOf(ReviewStage.None), stages)
        activity.openDrawerItem(AppR.id.home_menu_item)
        assertEquals(listOf(ReviewStage.ReviewRequested, ReviewStage.DialogRequested, ReviewStage.ReviewCompleted), stages.filter { it != ReviewStage.None })
    }

    // The app's actions check true or fail, so the executor runs alone: a check's false ends the actions, and is the result.
    @Test
    fun aCheckThatReportsFalseStopsTheActionsAfterIt() {
        var launched = false
        val executor = ContentActionExecutor(object : ContentActionResolver {
            override fun resolve(action: ContentAction) = if (action.name == "check") ContentActionResult.ObservableResult(Single.just(false))
                else ContentActionResult.ActivityLaunchAction { launched = true }
        })
        assertEquals(listOf(false), executor.check(listOf(ContentAction("check", null), ContentAction("launch", null)), null).toList().blockingGet())
        assertFalse(launched)
    }
}
