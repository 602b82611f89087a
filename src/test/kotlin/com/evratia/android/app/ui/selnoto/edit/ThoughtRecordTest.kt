package com.evratia.android.app.ui.selnoto.edit

import android.app.Activity
import android.content.ComponentName
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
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

/**
 * A controller over the app's activity destinations, as MainActivity's nav host hands its controller to the
 * coordinators (MainActivity itself is not started twice in one JVM: Compose's snapshot loop then spins).
 */
fun appNavController(app: SnorkelApplication, vararg activities: Pair<Int, Class<out Activity>>): NavController {
    val nav = NavController(app)
    val navigator = nav.navigatorProvider.getNavigator(ActivityNavigator::class.java)
    val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
    (listOf(R.id.activityHostActivity to MainActivity::class.java) + activities).forEach { (id, type) ->
        graph.addDestination(navigator.createDestination().setComponentName(ComponentName(app, type)).apply { this.id = id })
    }
    graph.setStartDestination(R.id.activityHostActivity)
    nav.graph = graph
    shadowOf(app).nextStartedActivity // the start destination
    return nav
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
        // The list screen's add button (openAddRecord) calls the flow's onStart.
        val flow = SelnoToFragment().also { app.androidInjector().inject(it) }.selnoToCoordinator
        flow.setNavController(appNavController(app, R.id.editSelnoToActivity to EditSelnoToActivity::class.java))
        flow.onStart()
        val intent = shadowOf(app).nextStartedActivity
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
