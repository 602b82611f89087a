package com.evratia.android.app.ui.alnoro

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** Scrolls the screen's lists to their end, as a swipe up does. */
internal fun Activity.scrollDown() {
    window.decorView.allViews().filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { it.scrollBy(0, 10_000) }
    settle()
}

/** Taps the dashboard's practice card titled [title] and starts the diary that it opens, the dashboard paused behind it. */
internal fun ActivityController<MainActivity>.openDiary(title: String): ActivityController<Activity> {
    get().scrollDown()
    get().findViewById<View>(R.id.home_widgets)!!.clickText(title)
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

    @Test
    fun aClassicEntryIsFinishedAndKeptForTheDay() {
        // Welcome's last page unlocked the diary; its card on the dashboard opens it.
        val main = launchWithWelcomeDone()
        val controller = main.openDiary("AlnoRo")
        val diary = controller.get()
        diary.window.decorView.clickText(diary.getString(R.string.create_entry))
        diary.slider().tapAt(6)
        diary.scrollDown()
        diary.note().setText("Skipped coffee")
        settle()
        diary.window.decorView.clickText(diary.getString(R.string.finish))
        assertTrue(diary.finishedToday())
        assertEquals(diary.getString(R.string.symptom_diary_finish_message), diary.findViewById<TextView>(R.id.snackbarText)!!.text)
        // The saved entry is today's page when the diary opens again, the note with its hint too.
        val again = main.reopen(controller, "AlnoRo")
        assertTrue(again.finishedToday())
        assertEquals(6, again.slider().progress)
        again.scrollDown()
        assertEquals("Skipped coffee" to again.getString(R.string.symptom_diary_behavior_input_hint), again.note().let { it.text.toString() to it.hint })
    }

    @Test
    fun aConfigurableEntryKeepsTodaysAnswersAndItsModalsArrowClosesOnlyTheModal() {
        // Welcome's last page unlocked the scratch diary too; its card (below the others) opens it.
        val main = launchWithWelcomeDone()
        val controller = main.openDiary("Scratch Diary")
        val diary = controller.get() as FragmentActivity
        assertTrue(diary.viewWithText("Scratch diary").isShown)
        diary.window.decorView.clickText("Today")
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
}
