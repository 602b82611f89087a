/*
 * Confirms under Robolectric that the app's merged resources reach the test: the app_name string,
 * looked up by its generated R id, must read exactly as expected.
 */
package com.evratia.android.app

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: this reads resources only, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceApkTest {

    @Test
    fun readsAppStringThroughR() {
        val context = RuntimeEnvironment.getApplication()
        // An id with no string behind it makes getString throw rather than return a value.
        assertEquals("Therapy Companion", context.getString(R.string.app_name))
    }
}
