package app.feature

import app.core.result.FormResult
import app.features.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

open class FeatureProvider : CrashReporter {

    /** FeatureFlagManagerImpl fetches providers in ascending priority; an earlier flag wins. */
    open val priority: Int get() = Int.MAX_VALUE

    /** Asks the provider to fetch its flags again on the next fetch. */
    open fun refresh(force: Boolean) {}

    /** The provider's flags; this base provider has none. */
    open fun fetchFeatures(isLoggedIn: Boolean): Flow<FormResult<List<FeatureFlag>>> =
        flowOf(FormResult.Success(emptyList()))

    companion object {
        /**
         * Every call returns a new instance; nothing is cached.
         */
        fun create() = FeatureProvider()
    }
}
