package com.evratia.android.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceApkTest {

    @Test
    fun readsAppStringThroughR() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Therapy Companion", context.getString(R.string.app_name))
    }
}
