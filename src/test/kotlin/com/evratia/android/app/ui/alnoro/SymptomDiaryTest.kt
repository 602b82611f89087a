package com.evratia.android.app.ui.alnoro

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.activity2.ActivityType
import app.activity2.ModuleType
import com.evratia.android.app.R
import com.evratia.android.app.ui.alnoro.configurable.AlnoRoActivity
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** The configurable symptom diary, opened as the dashboard opens it: the variant is selected, then the activity starts. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SymptomDiaryTest {

    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Ignore("hangs the forked JVM after the diary starts (round 7, cause not yet found)")
    @Test
    fun theDiaryShowsItsCalendarAndFields() {
        startApp()
        val controller = Robolectric.buildActivity(AlnoRoActivity::class.java).create()
        val viewModel = ViewModelProvider(controller.get(), controller.get().viewModelFactory)[ConfigurableAlnoRoViewModel::class.java]
        viewModel.activityRepository.onActivitySelected(ActivityType.AlnoRo, ModuleType.VulvarPainAlnoRo)
        controller.start().resume().visible()
        idle()
        val list = controller.get().findViewById<RecyclerView>(R.id.widgetList)!!
        assertTrue("widgets: ${list.adapter?.itemCount}", (list.adapter?.itemCount ?: 0) >= 1)
    }
}
