package com.evratia.android.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation3.TherapyCoordinator
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.therapyviewer.launchMainController
import com.evratia.android.therapyviewer.lessonCards
import com.evratia.android.therapyviewer.navHost
import com.evratia.android.therapyviewer.next
import com.evratia.android.therapyviewer.pageTexts
import com.evratia.android.therapyviewer.startLesson
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/**
 * The thought, alternative thought and emotion records, from the app's start: the dashboard's and toolkit's clicks
 * end in the TherapyCoordinator calls used here; each record is typed page by page and the list shows what was kept.
 * A lesson's pages open the lesson-launched records from the dashboard's lesson card.
 */
@RunWith(AppTestRunner::class)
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

    /** The dashboard's coordinator, in which its and the toolkit's clicks end. */
    private fun MainActivity.coordinator(): TherapyCoordinator =
        navHost().childFragmentManager.fragments.first().let { it.javaClass.getMethod("getDashboardCoordinator").invoke(it) as TherapyCoordinator }

    private fun dashboard() = launchMain().coordinator()

    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    private fun View.texts() = all(TextView::class.java).map { it.text.toString() }

    /** The editor's current page, shown by its navigation host. */
    private fun Activity.page(): ViewGroup =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup

    /** Types an answer (or picks the nth choice) on the page, then presses its action button. */
    private fun Activity.answer(text: String?, choice: Int = -1, action: (ViewGroup) -> View = { it.getChildAt(0) }) {
        val page = page()
        text?.let { page.all(TextInputEditText::class.java).first().setText(it) }
        if (choice >= 0) page.all(RadioButton::class.java)[choice].performClick()
        settle()
        // A hidden action can't be pressed.
        assertTrue(action(page).isShown)
        action(page).performClick()
        settle()
    }

    private fun listed(list: Activity) = list.window.decorView.texts()

    @Test
    fun twoThoughtRecordsAreKeptWithTheirWords() {
        dashboard().openZalriRex()
        var list = follow()
        for (n in 1..2) {
            list.findViewById<View>(R.id.thought_record_button)!!.performClick()
            settle()
            val editor = follow()
            // An empty answer keeps Next hidden; an answer shows it.
            val buttons = editor.page().findViewById<View>(R.id.edit_thought_record_button_container)!!
            assertEquals(View.INVISIBLE, buttons.visibility)
            editor.page().all(TextInputEditText::class.java).first().setText("doing $n")
            settle()
            assertEquals(View.VISIBLE, buttons.visibility)
            editor.answer(null)
            editor.answer("feeling $n")
            editor.answer("thinking $n")
            editor.answer(null) // the summary's Save
            list = back(editor)
        }
        assertTrue(listed(list).containsAll(listOf("2 entries", "doing 1", "feeling 1", "thinking 1", "doing 2", "feeling 2", "thinking 2")))
    }

    @Test
    fun anEditedThoughtRecordIsReplacedNotAdded() {
        dashboard().openZalriRex()
        var list = follow()
        list.findViewById<View>(R.id.thought_record_button)!!.performClick()
        settle()
        var editor = follow()
        listOf("doing", "feeling", "thinking", null).forEach { editor.answer(it) }
        list = back(editor)
        list.findViewById<View>(R.id.record_edit_button)!!.performClick()
        settle()
        editor = follow()
        // The editor opens on the record's words; only the first answer changes.
        editor.answer("done again")
        repeat(3) { editor.answer(null) }
        list = back(editor)
        val shown = listed(list)
        assertTrue(shown.containsAll(listOf("1 entry", "done again", "feeling", "thinking")))
        assertTrue("doing" !in shown)
    }

    @Test
    fun twoEmotionRecordsAreKept() {
        dashboard().openProcessEmotions()
        var list = follow()
        for (n in 1..2) {
            list.findViewById<View>(R.id.add_emotions_button)!!.performClick()
            settle()
            val editor = follow()
            editor.answer(null, choice = n)
            editor.answer("causes $n")
            editor.answer("response $n")
            editor.answer(null)
            list = back(editor)
        }
        assertTrue(listed(list).containsAll(listOf("2 entries", "grief", "causes 1", "response 1", "afraid", "causes 2", "response 2")))
    }

    /** The lesson-launched flows press the page's action button, the first button of its page. */
    private val button = { page: ViewGroup -> (0 until page.childCount).map(page::getChildAt).first { it is AppCompatButton } }

    /** Starts the dashboard's lesson [title] from its card and follows it into the lesson viewer. */
    private fun MainActivity.openLesson(title: String): TherapyViewerActivity {
        startLesson(title)
        return follow() as TherapyViewerActivity
    }

    @Test
    fun aLessonsRecordsOpenFromItsPagesAndTheirResultsMoveItOn() {
        @Suppress("UNCHECKED_CAST")
        val main = launchMainController().also { started.addLast(it as ActivityController<Activity>) }.get()
        // The day's first lesson comes first: Next through its three pages ends it.
        var viewer = main.openLesson("Welcome")
        repeat(3) { viewer.next() }
        back(viewer)

        viewer = main.openLesson("Thoughts and feelings")
        // The situation's three titled inputs, a page each, are answered.
        for ((title, answer) in listOf("What went through your mind?" to "my thought", "What did you feel?" to "my feeling", "What did you do?" to "my deed")) {
            assertTrue(viewer.pageTexts().contains(title))
            viewer.window.decorView.all(EditText::class.java).single { it.isShown }.setText(answer)
            settle()
            viewer.next()
        }

        // The thought record page's Next opens the thought record; its Save brings the lesson to its next page.
        assertTrue(viewer.pageTexts().contains("A thought record"))
        viewer.next()
        var flow = follow()
        listOf("doing", "feeling", "thinking", null).forEach { flow.answer(it, action = button) }
        viewer = back(flow) as TherapyViewerActivity
        assertTrue(viewer.pageTexts().contains("An emotions record"))

        viewer.next()
        flow = follow()
        flow.answer(null, choice = 0, action = button)
        listOf("causes", "response", null).forEach { flow.answer(it, action = button) }
        viewer = back(flow) as TherapyViewerActivity
        assertTrue(viewer.pageTexts().contains("Another way to see it"))

        // The alternative thought starts from the thought the lesson was given.
        viewer.next()
        flow = follow()
        assertTrue(flow.page().texts().contains("my thought"))
        listOf(null, "helpful", null, null).forEach { flow.answer(it, action = button) }
        // The record was the lesson's last page: the lesson ends, and it unlocked the alternative thoughts.
        viewer = back(flow) as TherapyViewerActivity
        back(viewer)

        // The alternative thoughts list holds the lesson's thought record and alternative thought; one more is added there.
        main.coordinator().openAlternativeThought()
        var list = follow()
        assertTrue(listed(list).containsAll(listOf("2 entries", "my deed", "my feeling", "my thought", "helpful")))
        list.findViewById<View>(R.id.thought_record_button)!!.performClick()
        settle()
        val editor = follow()
        val next = { page: ViewGroup -> page.findViewById<View>(R.id.title)!! }
        listOf("doing", "feeling", "thinking", null, "more helpful", null, null).forEach { editor.answer(it, action = next) }
        list = back(editor)
        assertTrue(listed(list).containsAll(listOf("3 entries", "more helpful")))
    }
}
