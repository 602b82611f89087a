package com.evratia.android.app

import app.analytics.AnalyticsProviderType
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** The start sets up one tracker for the app, with every integration that it initializes. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsTest {

    @Test
    fun theScreensTrackTheStartsTrackerWithEveryIntegration() {
        val activity = launchMain()
        assertSame((activity.application as SnorkelApplication).eventRouter, activity.eventRouter)
        AnalyticsProviderType.values().forEach { assertNotNull(it.name, activity.eventRouter.getProvider(it)) }
    }
}
