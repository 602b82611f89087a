/*
 * Supplies a RegistrationRepository through RepositoryModule.provideUserRepository, from
 * TherapyPreferences, a DeviceService, a PrescriptionService, the Application, an AnalyticsTracker
 * and an ApolloApi. The constructor stores the holders. get() resolves each holder once, in that
 * order, and forwards the values through the static method, which throws a NullPointerException if
 * the module returns null. Several other factories in this package take a RegistrationRepository
 * holder, which matches this factory's type.
 */
package app.di2;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.therapy3.TherapyPreferences;

import apiservice.flow.ApolloApi;

import authentication.RegistrationRepository;

import service.PrescriptionService;
import service.DeviceService;

public final class ProvideRegistrationRepositoryFactory implements dagger.internal.Factory<RegistrationRepository> {
    private final RepositoryModule module;
    /**
     * Holder of the TherapyPreferences, kept as httpClientProvider and passed first.
     */
    private final javax.inject.Provider<TherapyPreferences> httpClientProvider;
    /**
     * Holder of the DeviceService, kept as tokenStoreProvider and passed second.
     */
    private final javax.inject.Provider<DeviceService> tokenStoreProvider;
    /**
     * Holder of the PrescriptionService, kept as configProvider and passed third.
     */
    private final javax.inject.Provider<PrescriptionService> configProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Holder of the ApolloApi, kept as deviceProvider and passed last.
     */
    private final javax.inject.Provider<ApolloApi> deviceProvider;

    public ProvideRegistrationRepositoryFactory(RepositoryModule module, javax.inject.Provider<TherapyPreferences> httpClientProvider, javax.inject.Provider<DeviceService> tokenStoreProvider, javax.inject.Provider<PrescriptionService> configProvider, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<ApolloApi> deviceProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.configProvider = configProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.deviceProvider = deviceProvider;
    }

    public static ProvideRegistrationRepositoryFactory create(RepositoryModule module, javax.inject.Provider<TherapyPreferences> httpClientProvider, javax.inject.Provider<DeviceService> tokenStoreProvider, javax.inject.Provider<PrescriptionService> configProvider, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<ApolloApi> deviceProvider) {
        return new ProvideRegistrationRepositoryFactory(module, httpClientProvider, tokenStoreProvider, configProvider, applicationProvider, analyticsProvider, deviceProvider);
    }

    public static RegistrationRepository provideRegistrationRepository(RepositoryModule module, TherapyPreferences therapyPreferences, DeviceService tokenStore, PrescriptionService configSource, Application application, AnalyticsTracker analyticsTracker, ApolloApi apolloApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository(therapyPreferences, tokenStore, configSource, application, analyticsTracker, apolloApi));
    }

    @Override
    public RegistrationRepository get() {
        // The field names differ from the types they hold, so the argument order here follows the
        // types, matching the static method's parameters. Holders are called left to right, once
        // each per get().
        return provideRegistrationRepository(this.module, this.httpClientProvider.get(), this.tokenStoreProvider.get(), this.configProvider.get(), this.applicationProvider.get(), this.analyticsProvider.get(), this.deviceProvider.get());
    }
}
