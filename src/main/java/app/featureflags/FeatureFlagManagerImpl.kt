/*
 * Keeps a cache of feature flags gathered from providers sorted by priority, and answers lookups
 * from that cache. fetchFlags runs fetchFeatures on the IO dispatcher, which merges each
 * provider's first result into the shared set and then emits true. isFeatureEnabled repeats that
 * fetch on every collection before looking up its key. getFeature reads only the cache, so it
 * finds a flag only after some fetch has filled it, while login callbacks clear the cache or ask
 * providers to refresh.
 */
package app.featureflags

import android.util.Log
import app.feature.FeatureProvider
import login.LoginEventDelegate
import app.session2.UserSessionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArraySet

class FeatureFlagManagerImpl constructor(
    providers: Set<FeatureProvider>,
    private val userState: app.therapy3.TherapyPreferences,
    private val loginEventDelegate: LoginEventDelegate,
    ) : FeatureFlagManager, authentication.LoginObserver {

    /** Tag to use for logging */
    private val tag = FeatureFlagManagerImpl::class.simpleName

    /**
     * This is the value isLoggedIn reports, and init sets it to true.
     */
    private var enabled = false

    init {
        bindLoginState(loginEventDelegate.loginEvents())
        setEnabled(true)
    }

    /** List of providers retrieving from */
    private val providers =
        providers.sortedWith(ProviderComparator())

    /** List of currently available features */
    private val features = CopyOnWriteArraySet<app.features.FeatureFlag>()

    override fun getFeature(featureKey: app.features.FeatureKey): Single<app.features.FeatureFlag> {
        // Matches on the key's value rather than the key object, and does not fetch.
        val flag = features.find { it.key.value == featureKey.value }
        // A missing flag gives Single.error with a RuntimeException, never null.
        return flag?.let { Single.just(it) }
            ?: Single.error(
                RuntimeException("Feature not available.")
            )
    }

    override fun onLoginRequired() {
        // Providers refresh in the same ascending priority order used for fetching.
        providers.forEach { it.refresh(true) }
    }

    fun bindLoginState(sessions: Observable<UserSessionState>) {
        observeLoginEvents(sessions)
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun isLoggedIn(): Boolean {
        return enabled
    }

    override fun isFeatureEnabled(featureKey: app.features.FeatureKey): Flow<Boolean> =
        fetchFlags().flatMapLatest {
            val flag = features.find { it.key.value == featureKey.value }
            // An absent key yields false instead of an error, unlike getFeature.
            flowOf(flag?.isEnabled?:false)
        }

    override fun onLogout() {
        // After this, getFeature errors and lookups miss until a fetch fills the set again.
        features.clear()
    }

    /**
     * Retrieve a list of all the flags
     */
    override fun fetchFlags(): Flow<Boolean> = flow {
        val flags = fetchFeatures()
        // Emitted once, only after every provider has been queried; a provider exception reaches
        // the collector instead.
        emit(true)
    }

    private suspend fun fetchFeatures(): Set<app.features.FeatureFlag> = withContext(Dispatchers.IO) {

        // Iterate through each of the providers and retrieve features
        providers.forEach { provider ->
            val flags = provider.fetchFeatures(userState.sessionId != null)
                .toList()
                .let { result ->
                    Log.d(tag, "fetching features for $provider")

                    if (result.isNotEmpty()) {
                        // Only the first value a provider's flow emits is used; any later
                        // emissions are collected but ignored.
                        when (val flagResult = result[0]) {
                            is app.core.result.FormResult.Success -> flagResult.data
                            else -> {
                                var errorString = ""
                                when (flagResult) {
                                    is app.core.result.FormResult.InputErrors -> {
                                        flagResult.errors?.forEach {
                                            // Errors a and b produce "|a||b|".
                                            errorString += "|$it|"
                                        }
                                    }
                                    else -> {}
                                }
                                Log.v(tag, "error in fetching flags from provider $provider; errors: $errorString")
                                emptyList()
                            }
                        }
                    } else {
                        emptyList()
                    }
                }

            // Equal flags already cached are kept, so entries pile up across fetches; since the
            // set keeps insertion order, a same-key flag from an earlier provider is the one find
            // returns.
            Log.d(tag, "Adding ${flags.size}")
            // Add to the current set of features.
            features.addAll(flags)
        }

        features.forEach {
            Log.v(tag, "feature available: ${it.key.value}")
        }

        return@withContext features
    }

    /**
     * Compares providers by priority.
     */
    private class ProviderComparator : Comparator<FeatureProvider> {
        /**
         * Ascending order: a provider with priority 1 sorts before one with 2, so it is queried
         * and cached first.
         */
        override fun compare(o1: FeatureProvider, o2: FeatureProvider): Int =
            compareValues(o1.priority, o2.priority)
    }
}
