package com.evratia.android.app.ui.practice

import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.activity2.ActivityType
import app.activity2.ModuleType
import com.evratia.android.app.R
import com.evratia.android.app.clickText
import com.evratia.android.app.currentDestination
import com.evratia.android.app.freshComposeFrames
import com.evratia.android.app.launchMain
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.topScreen
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.dashboard.DashboardFragment
import com.evratia.android.therapyviewer.navHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PracticeReminderTest {

    /**
     * What a dashboard practice card's click does (its PracticeClick reaches DashboardViewModel.routeActivity): the
     * mock IBS therapy has no practice module, so no such card shows.
     */
    private fun MainActivity.openPracticeCard(module: ModuleType) {
        val dashboard = navHost().childFragmentManager.primaryNavigationFragment as DashboardFragment
        val viewModel = DashboardFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(dashboard)
        viewModel.javaClass.getDeclaredMethod("routeActivity", ActivityType::class.java, ModuleType::class.java)
            .apply { isAccessible = true }.invoke(viewModel, ActivityType.IxleLor, module)
        settle()
    }

    @Test
    fun theReminderShowsItsModuleListsItsActivitiesAndOpensTheGoals() {
        freshComposeFrames()
        val main = launchMain()
        main.openPracticeCard(ModuleType.Relaxation)
        assertEquals(R.id.ixleLorModalFragment, main.currentDestination())
        assertTrue(main.topScreen().shownTexts().containsAll(listOf("Relaxation", "Practise the relaxation activities you have learned.")))
        // See all lists the module's activities; back closes that list.
        main.topScreen().clickText(main.getString(R.string.ux_reminder_see_all))
        assertEquals(R.id.ixleLorAllModalFragment, main.currentDestination())
        assertTrue(main.topScreen().shownTexts().containsAll(listOf("Slow breathing", "Body scan", "A short walk")))
        (main.navHost().childFragmentManager.fragments.last() as DialogFragment).dialog!!.onBackPressed()
        settle()
        // The goals button opens the module's goals content; its close comes back to the reminder.
        main.topScreen().clickText(main.getString(R.string.answer_goals_cta))
        assertEquals(R.id.myGoalsContentDialog, main.currentDestination())
        assertTrue(main.topScreen().shownTexts().contains("Your practice goals"))
        main.topScreen().allViews().filterIsInstance<ImageView>().single { it.hasOnClickListeners() }.performClick()
        settle()
        assertEquals(R.id.ixleLorModalFragment, main.currentDestination())
        // The header's close ends the reminder.
        main.topScreen().clickText(main.getString(R.string.on_click_close))
        assertEquals(R.id.homeFragment, main.currentDestination())
    }
}
