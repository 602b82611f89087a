/*
 * Two tests start the app lazily, then check resources read straight from src/main/res on disk, so
 * any file added there is covered without being listed. The graph test inflates each graph named
 * in navigation.xml through a NavHostController with fragment and dialog navigators, walks nested
 * graphs and loads each destination's class by name. The layout test sets each layout as content
 * of a fresh AppCompatActivity, runs the main looper with the choreographer paused, and collects
 * one line per failure with its cause chain.
 */
package com.evratia.android.app

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import testing.AppTestRunner
import testing.startApp
import java.io.File

/** Every navigation graph loads, each destination naming a class of the app; every layout inflates in the started app. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResourcesTest {

    private val app by lazy { startApp() }

    /**
     * Resolves by name at run time because the names come from files; 0 means no such resource
     * exists.
     */
    private fun id(name: String, type: String) = app.resources.getIdentifier(name, type, app.packageName)

    @Test
    fun everyNavigationGraphLoads() {
        // Touched only so the app starts before the activity is built.
        app
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            // Without these two navigators, inflate cannot build the fragment or dialog
            // destinations of a graph.
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        // Each name attribute is taken as a navigation resource name, e.g. name="main_graph" gives
        // main_graph.
        val graphs = File("src/main/res/values/navigation.xml").readText().let { Regex("name=\"(\\w+)\"").findAll(it).map { m -> m.groupValues[1] }.toList() }
        assertTrue(graphs.isNotEmpty())
        for (graph in graphs) {
            val loaded = controller.navInflater.inflate(id(graph, "navigation"))
            destinations(loaded).forEach { destination ->
                val className = when (destination) {
                    is FragmentNavigator.Destination -> destination.className
                    is DialogFragmentNavigator.Destination -> destination.className
                    is ActivityNavigator.Destination -> destination.component!!.className
                    else -> null
                }
                // A missing class makes forName throw and fail the test; destinations of other
                // navigator types give null and are skipped.
                className?.let { Class.forName(it) }
            }
        }
    }

    /** Each layout of src/main/res, as content of an activity (in the app's theme, as the manifest gives it); all failures reported at once. */
    @Test
    fun everyLayoutInflates() {
        app
        // The loading view's animation repeats forever: frames run only as the clock moves, so idle() ends.
        ShadowChoreographer.setPaused(true)
        // File names without extension, e.g. activity_main.xml gives activity_main; sorting keeps
        // the failure list in a stable order.
        val layouts = File("src/main/res/layout").list()!!.map { it.substringBefore('.') }.sorted()
        val failures = layouts.mapNotNull { layout ->
            runCatching {
                val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
                host.get().setContentView(id(layout, "layout"))
                shadowOf(Looper.getMainLooper()).idle()
                // Runs the lifecycle to its end, so errors in pause, stop or destroy are reported
                // too.
                host.pause().stop().destroy()
            }.exceptionOrNull()?.let { e -> "$layout: " + generateSequence(e) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" } }
        }
        assertTrue("${failures.size} of ${layouts.size} layouts fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Nested graphs are expanded recursively, each followed by the nested graph itself.
     */
    private fun destinations(graph: NavGraph): List<NavDestination> =
        graph.flatMap { if (it is NavGraph) destinations(it) + it else listOf(it) }
}
