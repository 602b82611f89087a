/*
 * Dagger module that supplies start-up objects: a crash reporter, a binding factory over every
 * contributed item inflater, the start-up repository and the feature flag manager.
 * AppInitRepository is built from the update service, configuration, flag manager and the two
 * account repositories. It is also offered as the RefreshEventSource. Only the flag manager is
 * scoped, so the other providers run again for each injection. A RefreshEventSource and a directly
 * injected AppInitRepository are therefore separate instances.
 */
package app.di2

import analytics.AnalyticsTracker
import app.auth.providers.AuthServiceFactory
import app.auth.providers.FeatureProviderFactory
import app.config.AppConfig
import app.feature.CrashReporter
import app.feature.FeatureProvider
import app.featureflags.FeatureFlagManager
import app.alnoro.LessonContentView
import app.userrepo.AppInitRepository
import app.widget.DefaultBindingFactory
import authentication.AuthenticationRepository
import authentication.RefreshEventSource
import authentication.RegistrationRepository
import dagger.Module
import dagger.Provides
import login.LoginEventDelegate
import app.therapy3.TherapyPreferences
import widget.ItemInflater
import service.SessionService as UpdateService

@Module
class AppInitModule {
    @Provides
    fun provideInflaterSource(): CrashReporter = FeatureProvider.create()

    @Provides
    fun provideInflater(
        inflaters: Set<@JvmSuppressWildcards ItemInflater>
    ): DefaultBindingFactory {
        return DefaultBindingFactory(inflaters)

    }

    @Provides
    fun provideAppInit(
        updateService: UpdateService,
        therapyStateManager: LessonContentView,
        appConfiguration: AppConfig,
        featureFlagManager: FeatureFlagManager,
        userRepository: RegistrationRepository,
        authenticationRepository: AuthenticationRepository,
    ) = AppInitRepository(
        updateService,
        therapyStateManager,
        appConfiguration,
        featureFlagManager,
        userRepository,
        authenticationRepository
    )

    @Provides
    fun bindAppInitRepository(appInitRepository: AppInitRepository): RefreshEventSource {
        return appInitRepository
    }

    /**
     * The feature flags of AuthServiceFactory, read from the built-in entries and from the feature
     * service of FeatureProviderFactory.
     */
    @javax.inject.Singleton
    @Provides
    fun provideFeatureFlagManager(
        featureService: AnalyticsTracker,
        userState: TherapyPreferences,
        loginEventDelegate: LoginEventDelegate,
    ): FeatureFlagManager = AuthServiceFactory().run {
        // The manager reads from a set of two providers, the factory's default provider and one
        // built around the analytics tracker, together with the therapy preferences and the login
        // event delegate.
        createAuthService(setOf(createDefaultProvider(), FeatureProviderFactory().createFeatureProvider(featureService)), userState, loginEventDelegate)
    }
}
