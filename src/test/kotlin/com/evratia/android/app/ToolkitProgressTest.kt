package com.evratia.android.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ToolkitProgressTest {

    @Test
    fun theToolkitShowsTheTherapysPractices() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.toolkit_menu_item)
        assertEquals(R.id.toolkitFragment, activity.currentDestination())
        // The mock's eight practices, once the toolkit has the user's profile (its three sources answer in turn).
        val practices = listOf("AlnoRo", "IBS Symptoms Goals", "Eating Routine Goals", "Exercise Belvotia", "Daily Activity Goals", "Thought Record", "Sleep Goals", "Emotions Record")
        assertTrue(generateSequence { settle(); activity.window.decorView.shownTexts() }.take(20).any { it.containsAll(practices) })
    }

    @Test
    fun theProgressSummaryShowsTheSessionAndOpensItsDetail() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.progress_menu_tab)
        assertEquals(R.id.progressFragment, activity.currentDestination())
        val session = activity.getString(R.string.session_title_with_index, 1)
        assertTrue(activity.window.decorView.shownTexts().contains(session))
        activity.window.decorView.clickText(session)
        assertEquals(R.id.progressSessionFragment, activity.currentDestination())
    }
}
