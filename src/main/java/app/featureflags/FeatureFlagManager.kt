package app.featureflags

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

/**
 * Manages the set of feature flags that are
 * currently available in the application
 */
interface FeatureFlagManager {

    /**
     * Gets a flag using the key being used
     * to uniquely identify it
     */
    fun getFeature(featureKey: app.features.FeatureKey): Single<app.features.FeatureFlag>

    /**
     * Emits whether the flag keyed by featureKey is enabled. Unknown keys should yield false.
     */
    fun isFeatureEnabled(featureKey: app.features.FeatureKey): Flow<Boolean>

    /**
     * Retrieves an updated list of flags from
     * registered providers
     */
    fun fetchFlags(): Flow<Boolean>
}
