package com.evratia.journeymap

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import com.evratia.android.app.R
import com.evratia.android.app.launchMain
import com.evratia.android.app.settle
import com.evratia.android.dayview.DayviewFragment
import com.evratia.android.therapyviewer.allViews
import com.evratia.android.therapyviewer.navHost
import dayview.DayviewDataModel
import maplayout.NodeStatus
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.core.result.StateModel
import journeymap.JourneyMapViewModel
import journeymap.NodeItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import com.evratia.android.dayview.awaitValue
import testing.AppTestRunner
import testing.startApp

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JourneyMapTest {

    @Test
    fun theMapShowsTheTherapysDays() {
        startApp()
        // TherapyCoordinator.showLoading's destination with its argument, hosted in a plain FragmentActivity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        val fragment = JourneyMapFragment().apply { arguments = bundleOf("dayStartSequenceRequest" to false) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val vm = ViewModelProvider(fragment, fragment.viewModelFactory)[JourneyMapViewModel::class.java]
        var nodes: StateModel<List<NodeItem>>? = null
        vm.nodeItems.observe(fragment.viewLifecycleOwner) { nodes = it }
        val loaded = awaitValue { nodes }
        assertEquals(listOf("session-1", "session-2"), (loaded as StateModel.Loaded).data.map { it.day.title })
    }

    @Test
    fun todaysDayOpensItsDayView() {
        val main = launchMain()
        main.navHost().navController.navigate(R.id.dayViewFragment)
        settle()
        // The day view's journey map button.
        main.navHost().childFragmentManager.fragments.filterIsInstance<DayviewFragment>().single().viewModel.setVisible(false)
        settle()
        val map = main.navHost().childFragmentManager.fragments.filterIsInstance<JourneyMapFragment>().single()
        val vm = ViewModelProvider(map, map.viewModelFactory)[JourneyMapViewModel::class.java]
        val nodes = awaitValue { (vm.nodeItems.value as? StateModel.Loaded)?.data }
        // Nothing is done yet: the first day is today, the second one comes later.
        assertEquals(listOf(NodeStatus.InProgress(0f), NodeStatus.Upcoming), nodes.map { it.day.status })
        // Tapping today's node opens its day.
        val clickable = allViews(map.requireView()).filterIsInstance<RootForTest>()
            .flatMap { root -> generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten() }
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        clickable.first().invoke()
        settle()
        val day = main.navHost().childFragmentManager.fragments.filterIsInstance<DayviewFragment>().single()
        assertEquals(0, day.arguments?.getInt("dayIndexRequest"))
        var shown: DayviewDataModel? = null
        day.viewModel.todaysInfo.asLiveData().observe(day.viewLifecycleOwner) { shown = it }
        assertEquals("Day 1", awaitValue { shown?.dayInfo }.title)
    }
}
