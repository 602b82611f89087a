/*
 * Offers a fixed list of feature flags as a one-shot flow.
 */
package featureprovider

import app.core.result.FormResult
import app.feature.FeatureProvider
import app.features.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The app's built-in flag entries, after the fetched ones.
 */
class FeatureEntryProvider(private val entries: List<FeatureFlag>) : FeatureProvider() {

    override val priority: Int get() = 1

    /**
     * Emits the given list once as a Success on every call, whatever isLoggedIn says; it never
     * fails.
     */
    override fun fetchFeatures(isLoggedIn: Boolean): Flow<FormResult<List<FeatureFlag>>> =
        flowOf(FormResult.Success(entries))
}
