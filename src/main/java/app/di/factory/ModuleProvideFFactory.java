/*
 * Supplies an ActivityType by fetching an Application, an AnalyticsTracker and an ApolloApi from
 * stored providers and passing them to the module's provideActivityType method. Construction,
 * directly or through create, only records the module and the providers, and resolution waits for
 * get. get and the static provideF follow one path, so passing the three values to provideF by
 * hand yields the same checked result.
 */
package app.di.factory;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import apiservice.flow.ApolloApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.activity2.ActivityType;

import javax.inject.Provider;

public final class ModuleProvideFFactory implements Factory<ActivityType> {
    private final SelnoToThoughtViewModel module;

    private final Provider<Application> applicationProvider;

    private final Provider<AnalyticsTracker> eventRouterProvider;

    private final Provider<ApolloApi> evratiaApiServiceProvider;

    public ModuleProvideFFactory(SelnoToThoughtViewModel module,
                               Provider<Application> applicationProvider,
                               Provider<AnalyticsTracker> eventRouterProvider,
                               Provider<ApolloApi> evratiaApiServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.eventRouterProvider = eventRouterProvider;
        this.evratiaApiServiceProvider = evratiaApiServiceProvider;
    }

    @Override
    public ActivityType get() {
        // Each call resolves all three providers afresh and invokes the module again, and this
        // class keeps no earlier result. Arguments are fetched left to right, Application first.
        return provideF(module, applicationProvider.get(), eventRouterProvider.get(), evratiaApiServiceProvider.get());
    }

    public static ModuleProvideFFactory create(SelnoToThoughtViewModel module,
                                      Provider<Application> applicationProvider,
                                      Provider<AnalyticsTracker> eventRouterProvider,
                                      Provider<ApolloApi> evratiaApiServiceProvider) {
        return new ModuleProvideFFactory(module, applicationProvider, eventRouterProvider, evratiaApiServiceProvider);
    }

    public static ActivityType provideF(SelnoToThoughtViewModel module,
                                           Application application,
                                           AnalyticsTracker eventRouter,
                                           ApolloApi evratiaApiService) {
        // A null from provideActivityType makes checkNotNullFromProvides throw
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(module.provideActivityType(application, eventRouter, evratiaApiService));
    }
}
