/*
 * Declares the navigation requests a dashboard makes of its coordinator, and takes the
 * GatingNotifier members too, so one implementer serves both.
 */
package navigation

import app.activity2.ModuleType
import app.core.result.DeepLink
import app.media.MediaType
import app.resource.ResourceItem
import gating.GatingNotifier

/**
 * What the dashboard asks of the coordinator behind it: open an activity, a tab, a gate or a
 * resource.
 */
interface DashboardNavigator : GatingNotifier {
    /**
     * The callback defaults to null, so callers may leave it out.
     */
    fun openTherapyActivity(callback: (() -> Unit)? = null)
    fun openWithTransition()
    fun openDayView()
    fun openProgress()
    fun openProfile()
    fun openToolkit()
    fun openHelp()
    fun openDailyActivityBelvotia()
    fun openSleepBelvotia()
    fun openEatingAndStressBelvotia()
    fun openExerciseBelvotia()
    fun openSymptomsBelvotia()
    /**
     * moduleType is nullable, so callers may pass no module.
     */
    fun openAlnoRo(moduleType: ModuleType?)
    /**
     * Unlike openTherapyActivity, the callback has no default here, so callers must pass it, even
     * as null.
     */
    fun openSoftGate(callback: (() -> Unit)?)
    fun openHardGate(callback: (() -> Unit)?)
    fun openProcessEmotions()
    fun openIxleLor()
    fun openZalriRex()
    fun openAlternativeThought()
    fun openOnboarding()
    /**
     * transcript and artworkRes may be null; every other argument is required.
     */
    fun resourceClicked(url: String, transcript: String?, artworkRes: Int?, category: String, name: String, resourceType: MediaType)
    fun handleDeepLink(resourceItemModel: ResourceItem, uriType: DeepLink.CustomLink)
}
