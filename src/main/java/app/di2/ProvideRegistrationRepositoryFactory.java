package app.di2;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import app.therapy3.TherapyPreferences;

import apiservice.flow.ApolloApi;

import authentication.RegistrationRepository;

import datasource.ConfigSource;
import datasource.TokenStore;

/**
 * Builds the RegistrationRepository through the module method provideUserRepository. The return
 * type decides what this factory yields, not the method name.
 */
public final class ProvideRegistrationRepositoryFactory implements us.e_2<RegistrationRepository> {
    private final RepositoryModule module;
    /**
     * Despite its name, this holder yields TherapyPreferences, the first argument to
     * provideUserRepository.
     */
    private final du.a_2<TherapyPreferences> httpClientProvider;
    private final du.a_2<TokenStore> tokenStoreProvider;
    private final du.a_2<ConfigSource> configProvider;
    private final du.a_2<Application> applicationProvider;
    private final du.a_2<AnalyticsTracker> analyticsProvider;
    /**
     * Despite its name, this holder yields the ApolloApi, which is passed last.
     */
    private final du.a_2<ApolloApi> deviceProvider;

    public ProvideRegistrationRepositoryFactory(RepositoryModule module, du.a_2<TherapyPreferences> httpClientProvider, du.a_2<TokenStore> tokenStoreProvider, du.a_2<ConfigSource> configProvider, du.a_2<Application> applicationProvider, du.a_2<AnalyticsTracker> analyticsProvider, du.a_2<ApolloApi> deviceProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.configProvider = configProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.deviceProvider = deviceProvider;
    }

    public static ProvideRegistrationRepositoryFactory create(RepositoryModule module, du.a_2<TherapyPreferences> httpClientProvider, du.a_2<TokenStore> tokenStoreProvider, du.a_2<ConfigSource> configProvider, du.a_2<Application> applicationProvider, du.a_2<AnalyticsTracker> analyticsProvider, du.a_2<ApolloApi> deviceProvider) {
        return new ProvideRegistrationRepositoryFactory(module, httpClientProvider, tokenStoreProvider, configProvider, applicationProvider, analyticsProvider, deviceProvider);
    }

    public static RegistrationRepository provideRegistrationRepository(RepositoryModule module, TherapyPreferences therapyPreferences, TokenStore tokenStore, ConfigSource configSource, Application application, AnalyticsTracker analyticsTracker, ApolloApi apolloApi) {
        return us.i_2.e(module.provideUserRepository(therapyPreferences, tokenStore, configSource, application, analyticsTracker, apolloApi));
    }

    @Override
    public RegistrationRepository get() {
        // Inputs are fetched left to right. If one get() throws, the later holders and the module
        // are never reached. No result is kept between calls.
        return provideRegistrationRepository(this.module, this.httpClientProvider.get(), this.tokenStoreProvider.get(), this.configProvider.get(), this.applicationProvider.get(), this.analyticsProvider.get(), this.deviceProvider.get());
    }
}
