package com.evratia.android.app

import androidx.work.WorkManager
import app.config.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** The app's start: SnorkelApplication builds Dagger's graph and injects itself through it, in the MOCK environment, and initializes WorkManager. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

    @Test
    fun theApplicationStartsThroughItsGraph() {
        val app = startApp()
        assertEquals(Environment.MOCK, app.appConfig.environment)
        assertEquals(app.dispatchingAndroidInjector, app.androidInjector())
        // WorkManager is this start's own, built with the app's worker factory (not an earlier test's).
        assertSame(app.workerFactory, WorkManager.getInstance(app).configuration.workerFactory)
    }
}
