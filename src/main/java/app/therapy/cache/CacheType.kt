/*
 * Enumerates the cache categories. CacheKey and CacheValue subtypes each fix one of these as their
 * type, and providers are selected by matching it.
 */
package app.therapy.cache

enum class CacheType {
    Toolkit,
    FullTherapy,
    TherapyState,
    DashboardInfo,
    BelvotiaRecord,
    SelnoTo,
    AlnoRo,
    UserTherapyProfileInfo,
    ProgressSummary,
    ProgressDetail,
    EmotionRecord,
    TherapyContext,
    ScopedTherapyContents;

    companion object
}
