package com.evratia.android.therapyviewer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.alnoro.LessonContentView
import app.dayview.topics2.TopicState
import app.textwidget.TextViewWidgetView
import app.textwidget.TextViewWidgetViewModel
import lesson.LessonStatus
import app.widget.WidgetAdapter
import com.evratia.android.app.R as AppR
import com.evratia.android.app.awaitText
import com.evratia.android.app.clickText
import com.evratia.android.app.launchMain
import com.evratia.android.app.openDrawerItem
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.widget.view.ComponentBannerView
import app.banner.Banner
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.core.ui.view.loading.LoadingView
import com.evratia.android.dayview.DayviewFragment
import com.evratia.android.dayview.awaitValue
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity
import dayview.DayviewDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import sp.MoreInfoModelRepository
import testing.AppTestRunner
import testing.startApp
import therapy.context.ContentModelLocator
import ui.LessonPagerWidget

internal fun MainActivity.navHost() = supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment) as NavHostFragment

/** launchMain(), keeping the controller: the dashboard pauses while the viewer shows and resumes after it. */
internal fun launchMainController(): ActivityController<MainActivity> {
    val app = startApp()
    ShadowChoreographer.setPaused(true)
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().also { settle() }
}

/**
 * launchMainController(), then the dashboard's Welcome done through the viewer (Start, Next through its pages); with
 * [picked], its question answered "Low" and those relaxation activities picked on the page that follows.
 */
internal fun launchWithWelcomeDone(vararg picked: String): ActivityController<MainActivity> = launchMainController().apply {
    get().startLesson("Welcome")
    showViewer().apply {
        next()
        if (picked.isNotEmpty()) {
            window.decorView.clickText("Low")
            next()
            picked.forEach { window.decorView.clickText(it) }
        }
        repeat(2) { next() }
    }
    restart().resume()
    settle()
}

/** The dashboard's lesson cards, as its lesson pager shows them. */
internal fun MainActivity.lessonCards() =
    (navHost().childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(AppR.id.home_widgets)!!.adapter as WidgetAdapter)
        .widgets.filterIsInstance<LessonPagerWidget>().single().viewModel.lessons.value!!

/** The button of the dashboard's card titled [title]: its own listener, with the card's data. */
internal fun MainActivity.startLesson(title: String) {
    lessonCards().single { it.displayTitle == title }.let { it.cardClicked(it.metaData) }
    settle()
}

/** The lesson viewer that the dashboard has just started, shown with the dashboard stopped behind it. */
internal fun ActivityController<MainActivity>.showViewer(): TherapyViewerActivity = startViewer().get()

internal fun ActivityController<MainActivity>.startViewer(): ActivityController<TherapyViewerActivity> {
    pause().stop()
    return Robolectric.buildActivity(TherapyViewerActivity::class.java, shadowOf(get()).nextStartedActivity).setup().also { settle() }
}

/** The finished viewer goes away, as the system destroys it, and the dashboard comes back to the front. */
internal fun ActivityController<MainActivity>.leave(viewer: ActivityController<TherapyViewerActivity>) {
    assertTrue(viewer.get().isFinishing)
    viewer.pause()
    restart().resume()
    viewer.stop().destroy()
    settle()
}

internal fun TherapyViewerActivity.pageTexts() =
    findViewById<View>(R.id.therapy_viewer_fragment)!!.allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

internal fun TherapyViewerActivity.next() {
    window.decorView.allViews().filterIsInstance<Button>().single { it.text.toString() == getString(AppR.string.next) }.performClick()
    settle()
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LessonTest {

    @Test
    fun aLessonStartedOnTheDashboardPagesOnAndEndsCompleted() {
        val mainController = launchMainController()
        val main = mainController.get()

        // The first day shows its first lesson; Start opens the viewer.
        val card = main.lessonCards().single()
        assertEquals("Welcome" to LessonStatus.Active, card.displayTitle to card.metaData.status)
        main.startLesson("Welcome")
        val viewer = mainController.showViewer()

        // Page 1: text with a more-info link, which opens the sheet; once it is loaded no loading figure shows.
        assertTrue(viewer.pageTexts().containsAll(listOf("Welcome", "Read more")))
        assertEquals(emptyList<View>(), viewer.window.decorView.allViews().filterIsInstance<LoadingView>().filter { it.allViews().drop(1).any(View::isShown) })
        assertTrue("Each day brings a short lesson, one page at a time." in viewer.findViewById<View>(R.id.therapy_viewer_fragment)!!.shownTexts())
        viewer.findViewById<View>(R.id.therapy_viewer_fragment)!!.allViews()
            .filterIsInstance<TextView>().single { it.text.toString() == "Read more" }.performClick()
        settle()
        val host = viewer.supportFragmentManager.findFragmentById(R.id.therapy_viewer_fragment) as NavHostFragment
        val sheet = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(sheet.requireView().shownTexts().containsAll(listOf("About the lessons", "More words about how the lessons work.")))
        sheet.dismiss()
        settle()

        // Page 2: the question, with the step bar moved on from 0; the answer is taken.
        viewer.next()
        assertTrue(viewer.pageTexts().containsAll(listOf("How do you feel today?", "Good", "Okay", "Low")))
        assertTrue(viewer.window.decorView.allViews().filterIsInstance<ProgressBar>().single { it.isShown }.progress > 0)
        viewer.window.decorView.allViews().filterIsInstance<RadioButton>().single { it.text.toString() == "Good" }.performClick()
        settle()

        // Page 3, then the end of the lesson closes the viewer.
        viewer.next()
        assertTrue(viewer.pageTexts().contains("Your first practice"))
        viewer.next()
        assertTrue(viewer.isFinishing)

        // Back on the dashboard the lesson is completed and the day's next lessons show.
        mainController.restart().resume()
        settle()
        assertEquals(
            listOf("Welcome" to LessonStatus.Complete, "A lesson behind a hard gate" to LessonStatus.Locked_HardGate, "A lesson behind a gate" to LessonStatus.Locked_SoftGate, "Thoughts and feelings" to LessonStatus.Active),
            main.lessonCards().map { it.displayTitle to it.metaData.status },
        )

        // The day view (TherapyCoordinator.openDayView) shows it completed; the last page's action unlocked the diary.
        main.navHost().navController.navigate(AppR.id.dayViewFragment)
        settle()
        val dayView = main.navHost().childFragmentManager.fragments.filterIsInstance<DayviewFragment>().single()
        var latest: DayviewDataModel? = null
        dayView.viewModel.todaysInfo.asLiveData().observe(dayView.viewLifecycleOwner) { latest = it }
        val day = awaitValue { latest?.takeIf { it.activities.isNotEmpty() } }
        assertEquals(TopicState.Completed, day.dayInfo!!.topics.first().state)
        val diary = day.activities.single { it.type == ActivityType.AlnoRo && it.subType == ModuleType.Default }
        assertFalse(diary.isLocked)
        assertEquals(3, diary.numberOfEntriesAssigned)
        // The answer was saved with the lesson.
        assertNotNull((dayView.viewModel.resourceSource as LessonContentView).getTherapyContext()!!.calveLinData.optJSONObject("welcome")?.opt("feeling"))
    }

    @Test
    fun aTextWidgetUnboundForRecyclingLeavesNoObserverOnItsViewModel() {
        val activity = launchMain()
        val widget = TextViewWidgetView().apply {
            viewModel = TextViewWidgetViewModel(null, null, object : ContentModelLocator { override fun resolveModel(name: String) = null }, MoreInfoModelRepository())
        }
        widget.bind(widget.inflate(activity.findViewById<ViewGroup>(android.R.id.content)!!, R.style.WidgetStyle_Default))
        widget.unbind()
        // Bound again later (a recycled row), it would otherwise handle each emission once more per bind.
        with(widget.viewModel) { assertFalse(listOf(getMoreInfo(), getSourceLinks(), contentList, getPlainTexts(), pageState).any { it.hasObservers() }) }
    }

    @Test
    fun theViewersToolbarShowsTheTherapysTitleOverItsProductName() {
        val mainController = launchMainController()
        mainController.get().startLesson("Welcome")
        val bar = mainController.showViewer().supportActionBar!!
        assertEquals("Therapy" to "Evratia for IBS", bar.title.toString() to bar.subtitle.toString())
    }

    @Test
    fun backOnALessonsFirstPageLeavesTheViewer() {
        val mainController = launchMainController()
        mainController.get().startLesson("Welcome")
        val viewer = mainController.showViewer()
        // Back on page 2 shows page 1 again; Back there leaves the lesson.
        viewer.next()
        viewer.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(viewer.pageTexts().containsAll(listOf("Welcome", "Read more")))
        viewer.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(viewer.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun aLessonOpenedAgainAfterAnotherCountsItsStepsFromTheStart() {
        // At a phone's size, where the progress detail shows the session's four lesson cards.
        val mainController = launchMainController().apply { get().openDrawerItem(AppR.id.progress_menu_tab) }
        val main = mainController.get()
        main.window.decorView.clickText(main.getString(AppR.string.session_title_with_index, 1))
        main.window.decorView.awaitText("1. Welcome")
        fun open(lesson: String): ActivityController<TherapyViewerActivity> {
            main.window.decorView.clickText(lesson)
            return mainController.startViewer()
        }
        fun TherapyViewerActivity.bar() = window.decorView.allViews().filterIsInstance<ProgressBar>().single { it.isShown }.progress
        fun TherapyViewerActivity.back(times: Int) = repeat(times) { onBackPressedDispatcher.onBackPressed(); settle() }

        // Welcome to its question and back out, then the hard-gated lesson's page and back out.
        val first = open("1. Welcome")
        first.get().next()
        assertEquals(25, first.get().bar())
        first.get().back(2)
        mainController.leave(first)
        val gated = open("2. A lesson behind a hard gate")
        assertTrue(gated.get().pageTexts().contains("Behind the hard gate"))
        gated.get().back(1)
        mainController.leave(gated)

        // Welcome again: its first two pages read as on the first open.
        val again = open("1. Welcome").get()
        assertEquals(0, again.bar())
        again.next()
        assertTrue(again.pageTexts().contains("How do you feel today?"))
        assertEquals(25, again.bar())
    }

    @Test
    fun theDashboardsBannerShowsItsTitleAndMessage() {
        val banner = launchMain().findViewById<ComponentBannerView>(AppR.id.component_banner)!!
        assertEquals(View.VISIBLE, banner.visibility)
        val shown = banner.viewModel.bannerLiveData.value as Banner.Show
        assertEquals("Prescription not filled", shown.title)
        assertEquals("Your prescription has not been filled yet. Please contact your provider.", shown.message.toString())
    }
}
