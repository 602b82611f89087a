/*
 * Describes what to look up in the therapy cache. Each key fixes a CacheType, and
 * CompositeTherapyCache matches that type against a provider's storage to choose which provider
 * answers. Singleton objects stand for categories keyed by type alone. Parameterized keys carry
 * the therapy name and version, the session name or the activity type that set entries within a
 * category apart.
 */
package app.therapy.cache

import belvotia.BelvotiaType

sealed class CacheKey(val type: CacheType) {
    /**
     * ToolkitKey and TherapyStateKey are plain classes, so two instances with equal fields still
     * compare by identity, unlike the data-class keys.
     */
    class ToolkitKey(
        val therapyName: String,
        val therapyVersion: String,
    ) : CacheKey(type = CacheType.Toolkit)

    class TherapyStateKey(
        val therapyName: String,
        val therapyVersion: String,
    ) : CacheKey(type = CacheType.TherapyState)

    object DashboardInfoKey : CacheKey(type = CacheType.DashboardInfo)

    data class BelvotiaRecord(
        val belvotiaActivityType: BelvotiaType
    ) : CacheKey(type = CacheType.BelvotiaRecord)

    object SelnoToKey : CacheKey(type = CacheType.SelnoTo)

    object AlnoRoKey : CacheKey(type = CacheType.AlnoRo)

    object UserTherapyProfileKey : CacheKey(type = CacheType.UserTherapyProfileInfo)

    object ProgressSummaryKey : CacheKey(type = CacheType.ProgressSummary)

    data class ProgressDetailKey(
        val sessionName: String
    ) : CacheKey(type = CacheType.ProgressDetail)

    object EmotionRecordKey : CacheKey(type = CacheType.EmotionRecord)

    data class TherapyContext(
        val therapyName: String,
        val therapyVersion: String,
    ) : CacheKey(type = CacheType.TherapyContext)

    /**
     * therapyName and therapyVersion are private but still take part in the generated equals and
     * hashCode, so keys differing only in them are unequal.
     */
    data class ScopedTherapyContent(
        private val therapyName: String,
        private val therapyVersion: String,
        val anchorNodeName: String,
    ) : CacheKey(type = CacheType.ScopedTherapyContents)
}
