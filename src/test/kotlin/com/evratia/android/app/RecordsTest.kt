package com.evratia.android.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.therapyviewer.launchMainController
import com.evratia.android.therapyviewer.lessonCards
import com.evratia.android.therapyviewer.next
import com.evratia.android.therapyviewer.pageTexts
import com.evratia.android.therapyviewer.startLesson
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity
import com.google.android.material.textfield.TextInputEditText
import lesson.LessonStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import java.time.Duration

/**
 * The thought, alternative thought and emotion records, from the app's start: the records lesson opens its records from
 * its pages, and its thought and emotion pages unlock the toolkit's Thought Record and Emotions Record, whose lists
 * open their editors; each record is typed page by page (Back on its page 2 shows page 1 with its answer) and the list
 * shows what was kept.
 * On a phone's screen: a record's page lies below its editor's header, and its answer field must be on screen.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecordsTest {

    private val started = ArrayDeque<ActivityController<Activity>>()

    /** Starts the activity that the app asked for, pausing the one in front, as the system does. */
    private fun follow(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        started.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { started.addLast(it); settle() }.get()
    }

    /** A finished editor goes away and the list behind it comes back to the front. */
    private fun back(editor: Activity): Activity {
        assertTrue(editor.isFinishing)
        started.removeLast().pause().stop().destroy()
        return started.last().restart().resume().get().also { settle() }
    }

    private fun View.texts() = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    /** The editor's current page, shown by its navigation host. */
    private fun Activity.page(): ViewGroup =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup

    /** Types an answer (or picks the nth choice) on the page, then presses the action in its [buttons] container. */
    private fun Activity.answer(text: String?, buttons: Int, choice: Int = -1) {
        val page = page()
        text?.let { page.allViews().filterIsInstance<TextInputEditText>().first().setText(it) }
        if (choice >= 0) page.allViews().filterIsInstance<RadioButton>()[choice].performClick()
        settle()
        val action = page.findViewById<ViewGroup>(buttons)!!.getChildAt(0)
        // A hidden action can't be pressed.
        assertTrue(action.isShown)
        action.performClick()
        settle()
    }

    /** A blank answer (or none) hides the page's action with its [buttons] container: the page can't be left forward. */
    private fun Activity.blankKeepsPage(buttons: Int, blank: String? = "   ") {
        blank?.let { page().allViews().filterIsInstance<TextInputEditText>().first().setText(it) }
        settle()
        assertFalse(page().findViewById<ViewGroup>(buttons)!!.getChildAt(0).isShown)
    }

    /** Back on page 2, pressed after the user has read it for a few seconds, shows page 1 again, with its answer, and leaves the record open. */
    private fun Activity.backToPageOne(): ViewGroup {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        onBackPressed()
        settle()
        assertFalse(isFinishing)
        return page()
    }

    private fun View.screenTop() = IntArray(2).also { getLocationOnScreen(it) }[1]

    private fun ViewGroup.typed() = allViews().filterIsInstance<TextInputEditText>().first().text.toString()

    /** The list's texts, scrolled to its last record as a user scrolls a list longer than the screen. */
    private fun listed(list: Activity): List<String> {
        list.window.decorView.allViews().filterIsInstance<RecyclerView>().forEach { view -> view.adapter?.let { view.scrollToPosition(it.itemCount - 1) } }
        settle()
        return list.window.decorView.texts()
    }

    /** The list's record cards, each by the texts it shows. */
    private fun cards(list: Activity) = list.window.decorView.allViews().filterIsInstance<CardView>().map { it.shownTexts() }

    /** Starts the dashboard's lesson [title] from its card and follows it into the lesson viewer. */
    private fun MainActivity.openLesson(title: String): TherapyViewerActivity {
        startLesson(title)
        return follow() as TherapyViewerActivity
    }

    /** From the launcher: Welcome done, then the records lesson's three inputs answered, up to its thought record page. */
    private fun recordsLesson(): Pair<MainActivity, TherapyViewerActivity> {
        @Suppress("UNCHECKED_CAST")
        val main = launchMainController().also { started.addLast(it as ActivityController<Activity>) }.get()
        // The day's first lesson comes first: Next through its three pages ends it.
        var viewer = main.openLesson("Welcome")
        repeat(3) { viewer.next() }
        back(viewer)

        viewer = main.openLesson("Thoughts and feelings")
        for ((title, answer) in listOf("What went through your mind?" to "my thought", "What did you feel?" to "my feeling", "What did you do?" to "my deed")) {
            assertTrue(viewer.pageTexts().contains(title))
            viewer.window.decorView.allViews().filterIsInstance<EditText>().single { it.isShown }.setText(answer)
            settle()
            viewer.next()
        }
        assertTrue(viewer.pageTexts().contains("A thought record"))
        return main to viewer
    }

    /** The page's Next opens the lesson's thought record; its answers and Save bring the lesson to its next page. */
    private fun TherapyViewerActivity.thoughtRecord(): TherapyViewerActivity {
        next()
        val flow = follow()
        listOf("doing", "feeling", "thinking", null).forEach { flow.answer(it, R.id.button_container) }
        return back(flow) as TherapyViewerActivity
    }

    /** The page's Next opens the lesson's record (its other action unlocks the record's practice); Back leaves it unsaved. */
    private fun TherapyViewerActivity.leaveRecord(): TherapyViewerActivity {
        next()
        val record = follow()
        record.onBackPressed()
        settle()
        return back(record) as TherapyViewerActivity
    }

    /** The lesson closed from its menu, the toolkit's card [title] opens its list. */
    private fun MainActivity.fromToolkit(viewer: TherapyViewerActivity, title: String): Activity {
        shadowOf(viewer).clickMenuItem(R.id.close)
        back(viewer)
        openDrawerItem(R.id.toolkit_menu_item)
        window.decorView.awaitText(title)
        window.decorView.clickText(title)
        return follow()
    }

    @Test
    fun theToolkitsThoughtRecordKeepsAndEditsRecords() {
        val (main, viewer) = recordsLesson()
        // The lesson's thought page unlocked the plain thought record.
        var list = main.fromToolkit(viewer.leaveRecord(), "Thought Record")
        list.findViewById<View>(R.id.thought_record_button)!!.performClick()
        settle()
        var editor = follow()
        // An empty or blank answer keeps Next hidden; an answer shows it.
        assertEquals(View.INVISIBLE, editor.page().findViewById<View>(R.id.edit_thought_record_button_container)!!.visibility)
        editor.blankKeepsPage(R.id.edit_thought_record_button_container)
        editor.answer("doing", R.id.edit_thought_record_button_container)
        assertEquals("doing", editor.backToPageOne().typed())
        listOf(null, "feeling", "thinking", null).forEach { editor.answer(it, R.id.edit_thought_record_button_container) }
        list = back(editor)
        assertTrue(listed(list).containsAll(listOf("1 entry", "doing", "feeling", "thinking")))
        // A plain record's card shows no alternative thought and no rating.
        assertTrue(cards(list).single().none { it.endsWith("%") || it == list.getString(R.string.journal_entry_alt_thought_header) })

        // The editor opens on the record's words; only the first answer changes.
        list.findViewById<View>(R.id.record_edit_button)!!.performClick()
        settle()
        editor = follow()
        editor.answer("done again", R.id.edit_thought_record_button_container)
        repeat(3) { editor.answer(null, R.id.edit_thought_record_button_container) }
        list = back(editor)
        val shown = listed(list)
        assertTrue(shown.containsAll(listOf("1 entry", "done again", "feeling", "thinking")))
        assertFalse("doing" in shown)

        // The list's examples link opens the thought record's examples.
        list.window.decorView.clickText(list.getString(R.string.thought_record_example_header))
        val examples = follow()
        examples.window.decorView.awaitText(examples.getString(R.string.feature_name_record_entry))
        assertTrue(examples.window.decorView.shownTexts().contains(examples.getString(R.string.thought_patterns_card_example_1_title)))
    }

    @Test
    fun theToolkitsEmotionsRecordKeepsRecords() {
        val (main, lesson) = recordsLesson()
        val viewer = lesson.thoughtRecord()
        // The lesson's emotions page unlocked the emotions record.
        assertTrue(viewer.pageTexts().contains("An emotions record"))
        var list = main.fromToolkit(viewer.leaveRecord(), "Emotions Record")
        list.findViewById<View>(R.id.add_emotions_button)!!.performClick()
        settle()
        val editor = follow()
        // No emotion chosen keeps Next hidden.
        editor.blankKeepsPage(R.id.edit_emotion_record_button_container, blank = null)
        editor.answer(null, R.id.edit_emotion_record_button_container, choice = 1)
        assertTrue(editor.backToPageOne().allViews().filterIsInstance<RadioButton>()[1].isChecked)
        listOf(null, "causes", "response", null).forEach { editor.answer(it, R.id.edit_emotion_record_button_container) }
        list = back(editor)
        assertTrue(listed(list).containsAll(listOf("1 entry", "grief", "causes", "response")))
        // An emotions record's card shows no alternative thought and no rating.
        assertTrue(cards(list).single().none { it.endsWith("%") || it == list.getString(R.string.journal_entry_alt_thought_header) })
    }

    @Test
    fun aLessonsRecordsOpenFromItsPagesAndTheirResultsMoveItOn() {
        val (main, lesson) = recordsLesson()
        // The thought record page's Next opens the thought record: a blank answer keeps its page, Back on page 2 shows page 1.
        lesson.next()
        var flow = follow()
        flow.blankKeepsPage(R.id.button_container)
        flow.answer("doing", R.id.button_container)
        assertEquals("", flow.page().typed())
        assertEquals("doing", flow.backToPageOne().typed())
        // Its Save brings the lesson to its next page.
        listOf(null, "feeling", "thinking", null).forEach { flow.answer(it, R.id.button_container) }
        var viewer = back(flow) as TherapyViewerActivity
        assertTrue(viewer.pageTexts().contains("An emotions record"))

        viewer.next()
        flow = follow()
        // Its header shows the record's title; its step bar rises on page 2 and falls back on page 1.
        assertTrue(flow.getString(R.string.title_emotions_record) in flow.findViewById<View>(R.id.header_view)!!.shownTexts())
        val bar = flow.findViewById<ProgressBar>(R.id.progress_bar)!!
        val first = bar.progress
        // No emotion chosen keeps the page.
        flow.blankKeepsPage(R.id.redbox_emotion_record_button_container, blank = null)
        flow.answer(null, R.id.redbox_emotion_record_button_container, choice = 0)
        assertTrue(bar.isShown && bar.progress > first)
        assertTrue(flow.backToPageOne().allViews().filterIsInstance<RadioButton>()[0].isChecked)
        assertEquals(first, bar.progress)
        listOf(null, "causes", "response", null).forEach { flow.answer(it, R.id.redbox_emotion_record_button_container) }
        viewer = back(flow) as TherapyViewerActivity
        assertTrue(viewer.pageTexts().contains("Another way to see it"))

        // The alternative thought starts from the thought the lesson was given; a blank alternative keeps its page.
        viewer.next()
        flow = follow()
        // Its header, with the record's title and back button, lies above its page.
        val header = flow.findViewById<View>(R.id.header_view)!!
        assertTrue(flow.getString(R.string.title_thought_record) in header.shownTexts() && header.findViewById<View>(R.id.back_button)!!.isShown)
        assertTrue(header.screenTop() < flow.page().screenTop())
        assertTrue(flow.page().texts().contains("my thought"))
        flow.page().allViews().filterIsInstance<SeekBar>().single().progress = 40
        flow.answer(null, R.id.redbox_alt_thought_record_button_container)
        assertEquals(40, flow.backToPageOne().allViews().filterIsInstance<SeekBar>().single().progress)
        flow.answer(null, R.id.redbox_alt_thought_record_button_container)
        flow.blankKeepsPage(R.id.redbox_alt_thought_record_button_container)
        flow.answer("helpful", R.id.redbox_alt_thought_record_button_container)
        // The alternative thought is rated on the next page.
        flow.page().allViews().filterIsInstance<SeekBar>().single().progress = 70
        repeat(2) { flow.answer(null, R.id.redbox_alt_thought_record_button_container) }
        // The record was the lesson's last page: the lesson ends, and it unlocked the alternative thoughts.
        viewer = back(flow) as TherapyViewerActivity
        back(viewer)
        // The dashboard still shows the day's lessons: the gated ones wait.
        assertEquals(
            listOf("Welcome" to LessonStatus.Complete, "A lesson behind a hard gate" to LessonStatus.Locked_HardGate, "A lesson behind a gate" to LessonStatus.Locked_SoftGate, "Thoughts and feelings" to LessonStatus.Complete),
            main.lessonCards().map { it.displayTitle to it.metaData.status },
        )

        // The toolkit's Thought Record is now the alternative thoughts: it holds the lesson's thought record and
        // alternative thought, only the latter's card with a rating and its alternative; one more is added there.
        main.openDrawerItem(R.id.toolkit_menu_item)
        main.window.decorView.awaitText("Thought Record")
        main.window.decorView.clickText("Thought Record")
        var list = follow()
        assertTrue(listed(list).containsAll(listOf("2 entries", "my deed", "my feeling", "my thought", "helpful")))
        val (alternative, plain) = cards(list).partition { "helpful" in it }
        assertTrue(alternative.single().containsAll(listOf(list.getString(R.string.journal_entry_alt_thought_header), "helpful", "70%")))
        assertTrue(plain.single().none { it.endsWith("%") || it == list.getString(R.string.journal_entry_alt_thought_header) })
        // The lesson's three answers each show under their own header: the deed as doing, the feeling, the thought.
        val shown = alternative.single()
        mapOf(R.string.thought_record_doing_header to "my deed", R.string.thought_record_feeling_header to "my feeling", R.string.thought_record_thinking_header to "my thought")
            .forEach { (header, answer) -> assertEquals(answer, shown[shown.indexOf(list.getString(header)) + 1]) }
        list.findViewById<View>(R.id.thought_record_button)!!.performClick()
        settle()
        val editor = follow()
        editor.answer("doing", R.id.layout)
        assertEquals("doing", editor.backToPageOne().typed())
        listOf(null, "feeling", "thinking", null).forEach { editor.answer(it, R.id.layout) }
        // A blank alternative thought keeps its page.
        editor.blankKeepsPage(R.id.layout)
        // Its rating left at the 0% its page shows reads 0% on the summary and on the card.
        listOf("more helpful", null).forEach { editor.answer(it, R.id.layout) }
        val summary = editor.page().shownTexts()
        assertEquals("0%", summary[summary.indexOf("more helpful") + 1])
        editor.answer(null, R.id.layout)
        list = back(editor)
        assertTrue(listed(list).containsAll(listOf("3 entries", "more helpful")))
        val added = cards(list).single { "more helpful" in it }
        assertEquals("0%", added[added.indexOf("more helpful") + 1])
    }
}
