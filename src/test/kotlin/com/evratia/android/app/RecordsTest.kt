package com.evratia.android.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.navigation3.TherapyCoordinator
import app.ui.base.BaseActivity
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import com.evratia.android.therapycontext.model.hydrate.ContentActionParams
import com.google.android.material.textfield.TextInputEditText
import content.action.TherapyContentViewModel
import io.reactivex.rxjava3.core.Observable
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

    private fun dashboard(): TherapyCoordinator {
        val home = (launchMain().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first()
        return home.javaClass.getMethod("getDashboardCoordinator").invoke(home) as TherapyCoordinator
    }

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
    fun anAlternativeThoughtIsKeptOnceALessonUnlocksIt() {
        val coordinator = dashboard()
        lessonAction(coordinator, "unlockActivity", ContentActionParams("alternativeThoughts", null, 1, null, null, null, null, null))
        coordinator.openAlternativeThought()
        var list = follow()
        list.findViewById<View>(R.id.thought_record_button)!!.performClick()
        settle()
        val editor = follow()
        val next = { page: ViewGroup -> page.findViewById<View>(R.id.title)!! }
        listOf("doing", "feeling", "thinking", null, "helpful", null, null).forEach { editor.answer(it, action = next) }
        list = back(editor)
        assertTrue(listed(list).containsAll(listOf("1 entry", "doing", "feeling", "thinking", "helpful")))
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

    /**
     * Runs a lesson page's action as the lesson viewer's Next does (TherapyContentViewModel.buildAction, with the
     * viewer opened from the dashboard) and collects what the action hands back to the lesson.
     */
    private fun lessonAction(coordinator: TherapyCoordinator, name: String, params: ContentActionParams): List<Boolean> {
        coordinator.openTherapyActivity(null)
        settle()
        val viewer = follow() as BaseActivity
        val lesson = ViewModelProvider(viewer, viewer.viewModelFactory)[TherapyContentViewModel::class.java]
        val buildAction = TherapyContentViewModel::class.java.getDeclaredMethod("buildAction", ContentAction::class.java)
        val results = mutableListOf<Boolean>()
        @Suppress("UNCHECKED_CAST")
        (buildAction.apply { isAccessible = true }.invoke(lesson, ContentAction(name, params)) as Observable<Boolean>)
            .subscribe { results += it }
        settle()
        return results
    }

    private fun practice(count: Int = 1, refs: Boolean = false) =
        ContentActionParams(null, null, count, "records.doing".takeIf { refs }, "records.feeling".takeIf { refs }, "records.thinking".takeIf { refs }, null, null)

    /** The lesson-launched flows press the page's action button, the first button of its page. */
    private val button = { page: ViewGroup -> (0 until page.childCount).map(page::getChildAt).first { it is AppCompatButton } }

    @Test
    fun aLessonsThoughtRecordReturnsToTheLesson() {
        val lesson = lessonAction(dashboard(), "practiceZalriRex", practice())
        val flow = follow()
        listOf("doing", "feeling", "thinking", null).forEach { flow.answer(it, action = button) }
        assertTrue(flow.isFinishing)
        assertEquals(listOf(true), lesson)
    }

    @Test
    fun aLessonsEmotionRecordReturnsToTheLesson() {
        val lesson = lessonAction(dashboard(), "practiceEmotions", practice())
        val flow = follow()
        flow.answer(null, choice = 0, action = button)
        listOf("causes", "response", null).forEach { flow.answer(it, action = button) }
        assertTrue(flow.isFinishing)
        assertEquals(listOf(true), lesson)
    }

    @Test
    fun aLessonsAlternativeThoughtReturnsToTheLesson() {
        val lesson = lessonAction(dashboard(), "practiceAlternativeThoughts", practice(refs = true))
        val flow = follow()
        listOf(null, "helpful", null, null).forEach { flow.answer(it, action = button) }
        assertTrue(flow.isFinishing)
        assertEquals(listOf(true), lesson)
    }
}
