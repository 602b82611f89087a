package com.evratia.android.app

import android.content.Intent
import com.evratia.android.app.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LauncherTest {

    @Test
    fun theLauncherOpens() {
        val app = startApp()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.supportFragmentManager.fragments
        println("FRAGMENTS " + nav + " " + nav.flatMap { it.childFragmentManager.fragments })
    }
}
