package com.evratia.android.app.ui.belvotia

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.evratia.android.app.R
import com.evratia.android.app.awaitText
import com.evratia.android.app.clickText
import com.evratia.android.app.openDrawerItem
import com.evratia.android.app.settle
import com.evratia.android.app.tapCentre
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.therapyviewer.launchWithWelcomeDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

internal fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The shown view whose text is [text]. */
internal fun Activity.viewWithText(text: String): TextView =
    window.decorView.allViews().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

/** Runs [tap] on the dashboard's activity, resumed, and starts the activity that the tap launches. */
private fun MainActivity.startFrom(tap: () -> Unit): ActivityController<Activity> {
    // Back from an earlier activity, the dashboard is resumed again (and takes its navigation back).
    if (ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(this) != Stage.RESUMED) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(this)
    }
    tap()
    settle()
    InstrumentationRegistry.getInstrumentation().callActivityOnPause(this)
    return startNext(this)
}

/** Opens the toolkit's card titled [title] as the user does (the drawer's Toolkit, then the card) and starts what it launches. */
internal fun MainActivity.openFromToolkit(title: String) = startFrom {
    openDrawerItem(R.id.toolkit_menu_item)
    window.decorView.awaitText(title)
    window.decorView.clickText(title)
}

/** Starts the activity that [from] asked for, as the system would. */
internal fun startNext(from: Activity): ActivityController<Activity> {
    val intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().also { settle() }
}

/** The positive button of the confirmation the screen just showed. */
internal fun confirm() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    settle()
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoalSheetTest {

    /** The sheet's Add goals opens the goal editor (the sheet pauses behind it). */
    private fun openGoalEditor(sheet: ActivityController<Activity>): Activity {
        sheet.get().viewWithText(sheet.get().getString(R.string.add_goals_button)).performClick()
        settle()
        sheet.pause()
        return startNext(sheet.get()).get()
    }

    /** The sleep sheet's Add goals opens the goal editor. */
    private fun openSleepGoalEditor(main: MainActivity): Pair<ActivityController<Activity>, Activity> {
        val sheet = main.openFromToolkit("Sleep Goals")
        return sheet to openGoalEditor(sheet)
    }

    /** Save on the editor stores the goals checked there and closes it; the sheet comes back. */
    private fun saveGoals(sheet: ActivityController<Activity>, editor: Activity) {
        editor.viewWithText(editor.getString(R.string.save)).performClick()
        settle()
        if (!editor.isFinishing) confirm()
        assertTrue(editor.isFinishing)
        sheet.resume()
        settle()
    }

    /** The own-goals add button (Add own goal), then on the add page [text] typed (none when null), saved and confirmed. */
    private fun addOwnGoal(editor: Activity, text: String?) {
        editor.window.decorView.allViews().filterIsInstance<TextView>().last { it.isShown && it.text.toString() == editor.getString(R.string.add_own_goal) }.performClick()
        settle()
        if (text != null) editor.window.decorView.allViews().filterIsInstance<EditText>().first { it.isShown }.setText(text)
        editor.viewWithText(editor.getString(R.string.save)).performClick()
        settle()
        confirm()
    }

    private fun Activity.goalBoxes() = window.decorView.allViews().filterIsInstance<CheckBox>().filter { it.isShown }.associate { it.text.toString() to it.isChecked }

    @Test
    fun aGoalCheckedOffTodayIsStored() {
        // Welcome's last page unlocks the sleep goal sheet.
        val main = launchWithWelcomeDone().get()
        val (sheet, editor) = openSleepGoalEditor(main)
        editor.viewWithText("Go to bed at the same time").performClick()
        saveGoals(sheet, editor)
        // The sheet offers the goal for today; checking it off is celebrated, and leaving saves the day.
        sheet.get().viewWithText("Go to bed at the same time").performClick()
        settle()
        assertEquals(sheet.get().getString(R.string.belvotia_celebration), sheet.get().findViewById<TextView>(R.id.snackbarText)!!.text)
        sheet.get().onBackPressed()
        settle()
        assertTrue(sheet.get().isFinishing)
        sheet.pause().stop().destroy()
        // Opened again, the sheet shows today's goal done.
        assertEquals(true, main.openFromToolkit("Sleep Goals").get().goalBoxes()["Go to bed at the same time"])
    }

    @Test
    fun ownGoalsAreAddedAndTheSelectionEdited() {
        // Welcome's last page unlocks the sleep goal sheet.
        val main = launchWithWelcomeDone().get()
        val (sheet, editor) = openSleepGoalEditor(main)
        // Saving the add page with no text adds no goal.
        addOwnGoal(editor, null)
        assertEquals(setOf("Go to bed at the same time", "No screens an hour before bed"), editor.goalBoxes().keys)
        addOwnGoal(editor, "Drink less coffee")
        addOwnGoal(editor, "Read before bed")
        assertEquals(true, editor.goalBoxes()["Drink less coffee"])
        assertEquals(true, editor.goalBoxes()["Read before bed"])
        // One goal is taken off again; the sheet then offers only the other.
        editor.viewWithText("Drink less coffee").performClick()
        saveGoals(sheet, editor)
        val offered = sheet.get().goalBoxes().keys
        assertTrue(offered.toString(), "Read before bed" in offered && "Drink less coffee" !in offered)
    }

    @Test
    fun aSoleOwnGoalLeftUntickedStaysUntickedWhenTheEditorReloads() {
        val main = launchWithWelcomeDone().get()
        val (sheet, editor) = openSleepGoalEditor(main)
        addOwnGoal(editor, "Drink less coffee")
        editor.viewWithText("Drink less coffee").performClick()
        saveGoals(sheet, editor)
        // Opened again, the editor reloads its goals after the add page is saved with no text.
        val again = openGoalEditor(sheet)
        addOwnGoal(again, null)
        assertEquals(false, again.goalBoxes()["Drink less coffee"])
    }

    // Drawn natively at a phone's size, so that the goals lie where the editor places them.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun aThirdOwnGoalShowsAndAFingerUnticksIt() {
        val main = launchWithWelcomeDone().get()
        val (sheet, editor) = openSleepGoalEditor(main)
        listOf("Herbal tea after supper", "Phone left in the hall", "Dim lights at ten").forEach { addOwnGoal(editor, it) }
        editor.window.decorView.tapCentre(editor.viewWithText("Dim lights at ten"))
        saveGoals(sheet, editor)
        val offered = sheet.get().goalBoxes().keys
        assertTrue(offered.toString(), "Herbal tea after supper" in offered && "Phone left in the hall" in offered && "Dim lights at ten" !in offered)
    }
}
