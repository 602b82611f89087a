package com.evratia.android.app

import app.config.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** The app's start: SnorkelApplication builds Dagger's graph and injects itself through it, in the MOCK environment. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

    @Test
    fun theApplicationStartsThroughItsGraph() {
        val app = startApp()
        assertEquals(Environment.MOCK, app.appConfig.environment)
        assertEquals(app.dispatchingAndroidInjector, app.androidInjector())
    }
}
