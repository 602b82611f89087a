/*
 * Extension functions on AnalyticsTracker that set or remove tracked properties through
 * setProperty and removeProperty, one call per property key. The one exception is
 * linkSegmentAppsFlyer, which passes the AppsFlyer provider's name to the Segment provider as
 * attribution data.
 */
package app.analytics6

import app.analytics.AnalyticsProviderType
import app.analytics.AnalyticsTracker
import app.analytics.AttributionData
import tracking.AnalyticsKeys.AnalyticsId
import tracking.AnalyticsKeys.AppVersion
import tracking.AnalyticsKeys.Flag
import tracking.AnalyticsKeys.TherapyName
import tracking.AnalyticsKeys.TherapyVersion
import tracking.AnalyticsParam.AppClient
import tracking.AnalyticsParam.LaunchedFrom
import tracking.AnalyticsParam.PrescriptionProduct
import tracking.AnalyticsParam.TherapyContextLesson
import tracking.AnalyticsParam.TherapyContextSession
import app.launch.LaunchedFrom as LaunchOrigin

/**
 * Only the name and version are removed; the PrescriptionProduct value written by
 * setTherapyProduct stays set.
 */
fun AnalyticsTracker.clearTherapyKeys() {
    removeProperty(TherapyName)
    removeProperty(TherapyVersion)
}

fun AnalyticsTracker.clearAnalyticsKey() {
    removeProperty(AnalyticsId)
}

fun AnalyticsTracker.setAppClient(appClient: String) {
    setProperty(AppClient, appClient)
}

fun AnalyticsTracker.setAppVersion(
    appVersionString: String,
    buildNumber: Int,
) {
    // The build number is appended in parentheses, so "2.3.1" and 57 give "2.3.1 (57)".
    val versionString = "$appVersionString ($buildNumber)"
    setProperty(AppVersion, versionString)
}

fun AnalyticsTracker.linkSegmentAppsFlyer() {
    val segment = getProvider(AnalyticsProviderType.Segment)
    // Nothing happens unless both the Segment and AppsFlyer providers are registered.
    if (segment != null) {
        val appsFlyer = getProvider(AnalyticsProviderType.AppsFlyer)
        if (appsFlyer != null) {
            segment.setAttribution(AttributionData.AppsFlyerAttribution(appsFlyer.name))
        }
    }
}

fun AnalyticsTracker.setTherapyProduct(therapyName: String, therapyVersion: String) {
    setProperty(TherapyName, therapyName)
    setProperty(TherapyVersion, therapyVersion)
    // The prescription product is always the fixed value "IBS", whatever therapy is passed.
    setProperty(PrescriptionProduct, "IBS")
}

fun AnalyticsTracker.setLaunchedFrom(origin: LaunchOrigin) {
    setProperty(LaunchedFrom, origin.value)
}

fun AnalyticsTracker.setAnalyticsId(analyticsId: String) {
    setProperty(AnalyticsId, analyticsId)
}

fun AnalyticsTracker.setFlag(flag: Boolean) {
    setProperty(Flag, flag)
}

/**
 * A lesson property set by an earlier call is left as it was.
 */
fun AnalyticsTracker.setTherapyContextSession(sessionName: String) {
    setProperty(TherapyContextSession, sessionName)
}

fun AnalyticsTracker.setTherapyContextSessionLesson(sessionName: String, lessonName: String) {
    setProperty(TherapyContextSession, sessionName)
    setProperty(TherapyContextLesson, lessonName)
}
