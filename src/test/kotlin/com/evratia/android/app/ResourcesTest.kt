package com.evratia.android.app

import android.app.Application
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every navigation graph loads, each destination naming a class of the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun id(name: String, type: String) = activity.resources.getIdentifier(name, type, activity.packageName)

    @Test
    fun everyNavigationGraphLoads() {
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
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
                className?.let { Class.forName(it) }
            }
        }
    }

    private fun destinations(graph: NavGraph): List<NavDestination> =
        graph.flatMap { if (it is NavGraph) destinations(it) + it else listOf(it) }
}
