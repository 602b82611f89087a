/*
 * Supplies a ContentRepository by taking an Application, an AnalyticsTracker and an ApolloApi from
 * their providers and handing them to the module's provideContentRepository. Creating the factory,
 * by constructor or create, only stores the module and the three providers; they are consulted
 * only inside get. get passes the fetched values to the static provideH, which performs the call
 * and the null check and can also be called directly with ready values.
 */
package app.di.factory;

import android.app.Application;

import app.analytics.AnalyticsTracker;

import apiservice.flow.ApolloApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import data.ContentRepository;

import javax.inject.Provider;

public final class ModuleProvideHFactory implements Factory<ContentRepository> {
    private final SelnoToThoughtViewModel module;

    private final Provider<Application> applicationProvider;

    private final Provider<AnalyticsTracker> eventRouterProvider;

    private final Provider<ApolloApi> evratiaApiServiceProvider;

    public ModuleProvideHFactory(SelnoToThoughtViewModel module,
                               Provider<Application> applicationProvider,
                               Provider<AnalyticsTracker> eventRouterProvider,
                               Provider<ApolloApi> evratiaApiServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.eventRouterProvider = eventRouterProvider;
        this.evratiaApiServiceProvider = evratiaApiServiceProvider;
    }

    @Override
    public ContentRepository get() {
        // Every call re-resolves the three providers in argument order, Application first, and
        // calls the module again; this class holds no cached ContentRepository.
        return provideH(module, applicationProvider.get(), eventRouterProvider.get(), evratiaApiServiceProvider.get());
    }

    public static ModuleProvideHFactory create(SelnoToThoughtViewModel module,
                                      Provider<Application> applicationProvider,
                                      Provider<AnalyticsTracker> eventRouterProvider,
                                      Provider<ApolloApi> evratiaApiServiceProvider) {
        return new ModuleProvideHFactory(module, applicationProvider, eventRouterProvider, evratiaApiServiceProvider);
    }

    public static ContentRepository provideH(SelnoToThoughtViewModel module,
                                           Application application,
                                           AnalyticsTracker eventRouter,
                                           ApolloApi evratiaApiService) {
        // If provideContentRepository returns null, checkNotNullFromProvides throws
        // NullPointerException rather than letting null reach the caller.
        return Preconditions.checkNotNullFromProvides(module.provideContentRepository(application, eventRouter, evratiaApiService));
    }
}
