/*
 * Builds the feature-flag manager from a set of feature providers, the user's preferences and a
 * login event delegate. It also supplies a default provider that covers every FeatureEntry value.
 */
package app.auth.providers

import app.featureflags.FeatureFlagManager
import app.featureflags.FeatureFlagManagerImpl
import featureprovider.FeatureEntryProvider
import app.feature.FeatureProvider
import app.features.FeatureEntry
import login.LoginEventDelegate
import app.therapy3.TherapyPreferences

class AuthServiceFactory {

    fun createAuthService(
        providers: Set<FeatureProvider>,
        userState: TherapyPreferences,
        loginEventDelegate: LoginEventDelegate,
    ): FeatureFlagManager {
        return FeatureFlagManagerImpl(providers, userState, loginEventDelegate)
    }

    /**
     * Wraps all FeatureEntry constants, in their declaration order, into one provider.
     */
    fun createDefaultProvider(): FeatureProvider = FeatureEntryProvider(FeatureEntry.values().toList())
}
