package com.evratia.android.app.ui.selnoto.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.coordinator.RecordEditState
import com.evratia.android.app.R
import com.evratia.android.app.SnorkelApplication
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.selnoto.list.SelnoToFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** Views of one kind under [root], in layout order. */
fun <T : View> viewsOf(root: View, type: Class<T>): List<T> =
    listOfNotNull(root.takeIf { type.isInstance(it) && it.isShown }?.let(type::cast)) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it), type) } } ?: emptyList())

/** Idles the main looper until [done], letting background (Rx io) work finish in between. */
fun idleUntil(tries: Int = 100, done: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

/** The launcher's activity, which hands its navigation to the app's coordinators. */
fun launchApp(app: SnorkelApplication): MainActivity {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Types [text] into the page's input, if it has one, and taps its button showing [button]. */
fun fillPage(activity: Activity, text: String?, button: String) {
    val root = activity.window.decorView
    if (text != null) viewsOf(root, EditText::class.java).last().setText(text)
    shadowOf(Looper.getMainLooper()).idle()
    viewsOf(root, TextView::class.java).last { it.text.toString() == button }.performClick()
    idleUntil(10) { false }
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThoughtRecordTest {

    @Test
    fun aThoughtRecordIsWrittenAndSaved() {
        val app = startApp()
        val main = launchApp(app)
        // The list screen's add button (openAddRecord) calls the flow's onStart.
        val flow = SelnoToFragment().also { app.androidInjector().inject(it) }.selnoToCoordinator
        flow.onStart()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(EditSelnoToActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(EditSelnoToActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil { viewsOf(activity.window.decorView, EditText::class.java).isNotEmpty() }
        val next = app.getString(R.string.next_text)
        fillPage(activity, "Writing the report", next)
        fillPage(activity, "Worried", next)
        fillPage(activity, "It will go wrong", next)
        fillPage(activity, null, app.getString(R.string.save_text))
        idleUntil { flow.state == RecordEditState.ADDED_RECORD }
        assertEquals(RecordEditState.ADDED_RECORD, flow.state)
        assertTrue(activity.isFinishing)
    }
}
