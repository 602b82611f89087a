package com.evratia.android.app.ui.emotions.edit

import android.widget.RadioButton
import app.coordinator.RecordEditState
import com.evratia.android.app.R
import com.evratia.android.app.ui.emotions.list.ProcessEmotionsListFragment
import com.evratia.android.app.ui.selnoto.edit.fillPage
import com.evratia.android.app.ui.selnoto.edit.idleUntil
import com.evratia.android.app.ui.selnoto.edit.appNavController
import com.evratia.android.app.ui.selnoto.edit.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmotionRecordTest {

    @Test
    fun anEmotionIsRecordedAndSaved() {
        val app = startApp()
        // The records list's add button (onAddRecordClicked) calls the flow's onEmotionLoading.
        val flow = ProcessEmotionsListFragment().also { app.androidInjector().inject(it) }.processEmotionsCoordinator
        flow.setNavController(appNavController(app, R.id.editEmotionsActivity to EditEmotionRecordActivity::class.java))
        flow.onEmotionLoading()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EditEmotionRecordActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(EditEmotionRecordActivity::class.java, intent).setup().get()
        idleUntil { viewsOf(activity.window.decorView, RadioButton::class.java).isNotEmpty() }
        viewsOf(activity.window.decorView, RadioButton::class.java)[1].performClick()
        val next = app.getString(R.string.next_text)
        fillPage(activity, null, next)
        fillPage(activity, "A hard meeting", next)
        fillPage(activity, "A walk helped", next)
        fillPage(activity, null, app.getString(R.string.save_text))
        idleUntil { flow.state == RecordEditState.ADDED_RECORD }
        assertEquals(RecordEditState.ADDED_RECORD, flow.state)
        assertTrue(activity.isFinishing)
    }
}
