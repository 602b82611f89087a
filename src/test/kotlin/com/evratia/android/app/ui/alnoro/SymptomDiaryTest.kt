package com.evratia.android.app.ui.alnoro

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evratia.android.app.R
import com.evratia.android.app.clickText
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.widget.view.CalendarDayView
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.belvotia.startNext
import com.evratia.android.app.ui.belvotia.viewWithText
import com.evratia.android.therapyviewer.launchWithWelcomeDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import java.time.Duration

/** Scrolls the screen's lists to their end, as a swipe up does. */
internal fun Activity.scrollDown() {
    window.decorView.allViews().filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { it.scrollBy(0, 10_000) }
    settle()
}

/** Taps the dashboard's practice card titled [title] and starts the diary that it opens, the dashboard paused behind it. */
internal fun ActivityController<MainActivity>.openDiary(title: String): ActivityController<Activity> {
    get().scrollDown()
    // A card above the list's last screen: swiped back down to it.
    val list = get().findViewById<RecyclerView>(R.id.home_widgets)!!
    while (title !in list.shownTexts() && list.canScrollVertically(-1)) { list.scrollBy(0, -list.height / 2); settle() }
    list.clickText(title)
    pause()
    return startNext(get())
}

/** Leaves the diary with back, as the user does (the finished activity is destroyed), and opens it again from its card. */
internal fun ActivityController<MainActivity>.reopen(diary: ActivityController<Activity>, title: String): Activity {
    diary.get().onBackPressed()
    settle()
    diary.pause().stop().destroy()
    resume()
    settle()
    return openDiary(title).get()
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp")
class SymptomDiaryTest {

    private fun Activity.finishedToday() = findViewById<View>(R.id.diary_entry_finish_image)!!.isShown

    private fun Activity.slider() = window.decorView.allViews().filterIsInstance<SeekBar>().first { it.isShown }

    private fun Activity.note() = window.decorView.allViews().filterIsInstance<EditText>().first { it.isShown }

    /** Taps the slider where [value] lies on its track, as a finger does. */
    private fun SeekBar.tapAt(value: Int) {
        val x = paddingLeft + (width - paddingLeft - paddingRight) * value / max.toFloat()
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, height / 2f, 0))
        settle()
    }

    /** The window of the configurable diary's modal, when it shows. */
    private fun FragmentActivity.modal(): View? =
        (supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().singleOrNull()?.dialog?.window?.decorView

    /** Picks [size] in the breakfast's modal, types [note] and finishes the page, as the user fills in a day. */
    private fun FragmentActivity.fillInAndFinish(size: Int, note: String) {
        scrollDown()
        window.decorView.clickText(getString(R.string.breakfast))
        modal()!!.clickText(getString(size))
        modal()!!.clickText(getString(R.string.save))
        note().setText(note)
        settle()
        window.decorView.clickText(getString(R.string.finish))
    }

    /** The page's breakfast row and note, as its end shows them; then back up to the calendar. */
    private fun Activity.breakfastAndNote(): Pair<String, String> {
        scrollDown()
        val texts = window.decorView.shownTexts()
        return (texts[texts.indexOf(getString(R.string.breakfast)) + 1] to note().text.toString())
            .also { window.decorView.allViews().filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { it.scrollBy(0, -10_000) }; settle() }
    }

    /** Taps the calendar's arrow to the previous or the next week. */
    private fun Activity.turnWeek(previous: Boolean) {
        val calendar = window.decorView.allViews().filterIsInstance<CalendarDayView>().first().parent as ViewGroup
        calendar.allViews().filterIsInstance<ImageView>()[if (previous) 1 else 0].performClick()
        settle()
    }

    @Test
    fun aClassicEntryIsFinishedAndKeptForTheDay() {
        // Welcome's last page unlocked the diary; its card on the dashboard opens it.
        val main = launchWithWelcomeDone()
        val controller = main.openDiary("AlnoRo")
        val diary = controller.get() as FragmentActivity
        assertFalse("snackbarText" in diary.window.decorView.shownTexts())
        diary.window.decorView.clickText(diary.getString(R.string.create_entry))
        // Each slider's card heads it with its title, then its subtitle, above the slider.
        val card = diary.viewWithText(diary.getString(R.string.symptom_diary_pain_title)).parent as ViewGroup
        val heads = card.allViews().drop(1).filter { it.isShown }.sortedBy { it.top }.take(2)
        assertEquals(listOf(R.string.symptom_diary_pain_title, R.string.symptom_diary_pain_subtitle).map(diary::getString), heads.map { (it as? TextView)?.text.toString() })
        diary.slider().tapAt(6)
        diary.fillInAndFinish(R.string.symptom_diary_meal_small, "Skipped coffee")
        assertTrue(diary.finishedToday())
        // The finish message shows below the list, covering none of its rows, and is gone some seconds later.
        val message = diary.viewWithText(diary.getString(R.string.symptom_diary_finish_message))
        val list = diary.findViewById<View>(R.id.diary_list)!!
        assertTrue(IntArray(2).also(message::getLocationOnScreen)[1] >= IntArray(2).also(list::getLocationOnScreen)[1] + list.height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(message.isShown)
        val today = diary.breakfastAndNote()
        // Another day, the previous week's Monday: its page shows none of today's answers until it is filled in.
        diary.turnWeek(previous = true)
        diary.window.decorView.clickText(diary.getString(R.string.monday))
        diary.scrollDown()
        assertFalse(today.first in diary.window.decorView.shownTexts())
        diary.fillInAndFinish(R.string.symptom_diary_meal_large, "Walked to work")
        val monday = diary.breakfastAndNote()
        assertEquals("Walked to work", monday.second)
        // Switching days there and back, each day's page keeps its own meal and note.
        diary.window.decorView.clickText(diary.getString(R.string.tuesday))
        diary.window.decorView.clickText(diary.getString(R.string.monday))
        assertEquals(monday, diary.breakfastAndNote())
        diary.turnWeek(previous = false)
        diary.window.decorView.clickText(diary.getString(R.string.today))
        assertEquals(today, diary.breakfastAndNote())
        // The saved entry is today's page when the diary opens again, the note with its hint too; Monday's is on its own page.
        val again = main.reopen(controller, "AlnoRo")
        assertTrue(again.finishedToday())
        assertEquals(6, again.slider().progress)
        again.scrollDown()
        assertEquals("Skipped coffee" to again.getString(R.string.symptom_diary_behavior_input_hint), again.note().let { it.text.toString() to it.hint })
        assertEquals(today, again.breakfastAndNote())
        again.turnWeek(previous = true)
        again.window.decorView.clickText(again.getString(R.string.monday))
        assertEquals(monday, again.breakfastAndNote())
    }

    /** The text under the page's row [title], the page scrolled from its top down to that row. */
    private fun Activity.row(title: String): String {
        val lists = window.decorView.allViews().filterIsInstance<RecyclerView>().filter { it.isShown }
        lists.forEach { it.scrollBy(0, -10_000) }
        settle()
        while (title !in window.decorView.shownTexts() && lists.any { it.canScrollVertically(1) }) { lists.forEach { it.scrollBy(0, 200) }; settle() }
        val texts = window.decorView.shownTexts()
        return texts[texts.indexOf(title) + 1]
    }

    @Test
    fun aConstipationEntryWithOneFieldBlankIsFinished() {
        val diary = launchWithWelcomeDone().openDiary("AlnoRo").get() as FragmentActivity
        diary.window.decorView.clickText(diary.getString(R.string.create_entry))
        val constipation = diary.getString(R.string.constipation)
        diary.row(constipation)
        diary.window.decorView.clickText(constipation)
        val (attempts, straining) = diary.modal()!!.allViews().filterIsInstance<EditText>()
        attempts.setText("")
        straining.setText("12")
        diary.modal()!!.clickText(diary.getString(R.string.save))
        assertEquals("0x, 12 min straining", diary.row(constipation))
        diary.scrollDown()
        diary.window.decorView.clickText(diary.getString(R.string.finish))
        assertTrue(diary.viewWithText(diary.getString(R.string.symptom_diary_finish_message)).isShown)
        assertTrue(diary.finishedToday())
        assertEquals("0x, 12 min straining", diary.row(constipation))
    }

    @Test
    fun aConfigurableEntryKeepsTodaysAnswersAndItsModalsArrowClosesOnlyTheModal() {
        // Welcome's last page unlocked the scratch diary too; its card (below the others) opens it.
        val main = launchWithWelcomeDone()
        val controller = main.openDiary("Scratch Diary")
        val diary = controller.get() as FragmentActivity
        assertTrue(diary.viewWithText("Scratch diary").isShown)
        diary.window.decorView.clickText("Today")
        // The slider is headed by its field's title, above it.
        val title = diary.viewWithText("Itch level")
        assertTrue(IntArray(2).also(title::getLocationOnScreen)[1] + title.height <= IntArray(2).also(diary.slider()::getLocationOnScreen)[1])
        diary.slider().tapAt(7)
        diary.window.decorView.clickText("Used my cream")
        // The places are a modal entry: its card opens the diary's modal, whose own back arrow closes just the modal.
        diary.window.decorView.clickText(diary.getString(R.string.tap_to_set_value, "Where did you scratch?"))
        diary.modal()!!.clickText("At home")
        diary.modal()!!.findViewById<View>(R.id.back_button)!!.performClick()
        settle()
        assertNull(diary.modal())
        assertFalse(diary.isFinishing)
        diary.window.decorView.clickText(diary.getString(R.string.finish))
        assertTrue(diary.finishedToday())
        // Opened again, today's page holds the saved answers, the slider's too.
        val again = main.reopen(controller, "Scratch Diary")
        assertTrue(again.finishedToday())
        assertEquals(7, again.slider().progress)
        assertTrue((again.viewWithText("Used my cream") as CheckBox).isChecked)
        assertTrue(again.window.decorView.shownTexts().contains("Where did you scratch?, At home"))
    }

    @Test
    fun aConfigurableEntryLeftForAnotherDayIsKept() {
        val main = launchWithWelcomeDone()
        val controller = main.openDiary("Scratch Diary")
        val diary = controller.get() as FragmentActivity
        diary.window.decorView.clickText("Today")
        diary.slider().tapAt(7)
        // Tapping another day saves today's unfinished page.
        diary.turnWeek(previous = true)
        diary.window.decorView.clickText(diary.getString(R.string.monday))
        val again = main.reopen(controller, "Scratch Diary")
        assertFalse(again.finishedToday())
        assertEquals(7, again.slider().progress)
    }
}
