package com.evratia.journeymap

import android.os.Looper
import android.view.View
import android.view.animation.Transformation
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.evratia.android.app.R
import com.evratia.android.app.awaitText
import com.evratia.android.app.currentDestination
import com.evratia.android.app.launchMain
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.dayview.openDayView
import com.evratia.android.therapyviewer.navHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import java.time.Duration

/** The clicks of the compose nodes under this view that take one, in their screen's order (for buttons with no label). */
internal fun View.composeClicks(): List<() -> Boolean> = allViews().filterIsInstance<RootForTest>()
    .flatMap { root -> generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten() }
    .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }

/** The day view, then its toolbar's journey map button (the last one). */
internal fun MainActivity.openJourneyMap() {
    openDayView()
    findViewById<View>(R.id.main_toolbar)!!.composeClicks().last()()
    settle()
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JourneyMapTest {

    @Test
    fun theDayViewsMapButtonShowsTheDaysAndTodaysNodeOpensItsDay() {
        val main = launchMain()
        main.openJourneyMap()
        assertEquals(R.id.journeyMapFragment, main.currentDestination())
        // The mock therapy's phase and its two days' nodes.
        assertTrue(main.window.decorView.shownTexts().containsAll(listOf("Phase 1", "DAYS 1-2", "1", "2")))
        // Today's node, the first, opens its day.
        main.window.decorView.composeClicks().first()()
        // The day fades in as it enters: its animation starts transparent.
        val enter = (1..50).firstNotNullOf { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            main.navHost().childFragmentManager.primaryNavigationFragment?.takeIf { it !is JourneyMapFragment }?.view?.animation }
        assertEquals(0f, Transformation().also { enter.getTransformation(0, it) }.alpha)
        settle()
        assertEquals(R.id.dayViewFragment, main.currentDestination())
        main.window.decorView.awaitText("Day 1")
    }
}
