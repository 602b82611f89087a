/*
 * Supplies a JournalRepository by fetching an Application, an AnalyticsTracker and an ApolloApi
 * from their providers and calling the module's provideJournalRepository with them. The
 * constructor and create only record the module and the providers, so the dependencies are
 * resolved inside get and not before. get delegates to the static provideJ, which can be called
 * directly with ready values and performs the same null check.
 */
package app.di.factory;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import apiservice.flow.ApolloApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import data.JournalRepository;

import javax.inject.Provider;

public final class ModuleProvideJFactory implements Factory<JournalRepository> {
    private final SelnoToThoughtViewModel module;

    private final Provider<Application> applicationProvider;

    private final Provider<AnalyticsTracker> eventRouterProvider;

    private final Provider<ApolloApi> evratiaApiServiceProvider;

    public ModuleProvideJFactory(SelnoToThoughtViewModel module,
                               Provider<Application> applicationProvider,
                               Provider<AnalyticsTracker> eventRouterProvider,
                               Provider<ApolloApi> evratiaApiServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.eventRouterProvider = eventRouterProvider;
        this.evratiaApiServiceProvider = evratiaApiServiceProvider;
    }

    @Override
    public JournalRepository get() {
        // Each call resolves all three providers again in argument order, the Application first,
        // and calls the module again, because nothing from an earlier call is kept.
        return provideJ(module, applicationProvider.get(), eventRouterProvider.get(), evratiaApiServiceProvider.get());
    }

    public static ModuleProvideJFactory create(SelnoToThoughtViewModel module,
                                      Provider<Application> applicationProvider,
                                      Provider<AnalyticsTracker> eventRouterProvider,
                                      Provider<ApolloApi> evratiaApiServiceProvider) {
        return new ModuleProvideJFactory(module, applicationProvider, eventRouterProvider, evratiaApiServiceProvider);
    }

    public static JournalRepository provideJ(SelnoToThoughtViewModel module,
                                           Application application,
                                           AnalyticsTracker eventRouter,
                                           ApolloApi evratiaApiService) {
        // A null from provideJournalRepository is turned into a NullPointerException by
        // checkNotNullFromProvides instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.provideJournalRepository(application, eventRouter, evratiaApiService));
    }
}
