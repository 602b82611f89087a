package com.evratia.journeymap

import androidx.core.os.bundleOf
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
}
