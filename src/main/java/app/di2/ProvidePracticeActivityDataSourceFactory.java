/*
 * Supplies an IxleLorRepository built from an ActivityService, a TherapyStateStore, the
 * AuthenticationRepository, a LoginEventDelegate and a LayoutContextService. get() reads the five
 * holders in that order and hands their values, with the module, to the static method. That method
 * calls the module and throws on a null result. The repository produced matches the holder that
 * ProvideActivityRepositoryFactory takes as practiceActivityDataSourceProvider.
 */
package app.di2;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import service.ActivityService;
import service.LayoutContextService;

import practice.IxleLorRepository;

import therapy2.TherapyStateStore;

/**
 * Supplies the IxleLorRepository through the module method
 * provideIxleLorRepository. The method name does not match the type returned.
 */
public final class ProvidePracticeActivityDataSourceFactory implements dagger.internal.Factory<IxleLorRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<ActivityService> activityServiceProvider;
    /**
     * Supplies the TherapyStateStore, the second module argument.
     */
    private final javax.inject.Provider<TherapyStateStore> therapyStateStoreProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;
    /**
     * Supplies the LayoutContextService under the name contentSourceProvider; it is read last in
     * get().
     */
    private final javax.inject.Provider<LayoutContextService> contentSourceProvider;

    /**
     * Assigns the holders without calling them; nothing is resolved until get().
     */
    public ProvidePracticeActivityDataSourceFactory(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<TherapyStateStore> therapyStateStoreProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider, javax.inject.Provider<LayoutContextService> contentSourceProvider) {
        this.module = module;
        this.activityServiceProvider = activityServiceProvider;
        this.therapyStateStoreProvider = therapyStateStoreProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
        this.contentSourceProvider = contentSourceProvider;
    }

    /**
     * Same argument order as the constructor, which it calls directly.
     */
    public static ProvidePracticeActivityDataSourceFactory create(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<TherapyStateStore> therapyStateStoreProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider, javax.inject.Provider<LayoutContextService> contentSourceProvider) {
        return new ProvidePracticeActivityDataSourceFactory(module, activityServiceProvider, therapyStateStoreProvider, authenticationRepositoryProvider, loginEventDelegateProvider, contentSourceProvider);
    }

    /**
     * The arguments are forwarded unchanged. A null result from the module is reported as a
     * NullPointerException instead of being returned.
     */
    public static IxleLorRepository providePracticeActivityDataSource(RepositoryModule module, ActivityService activityService, TherapyStateStore therapyStateStore, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate, LayoutContextService contentSource) {
        // LayoutContextService is the last argument here, after the login event delegate.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIxleLorRepository(activityService, therapyStateStore, authenticationRepository, loginEventDelegate, contentSource));
    }

    @Override
    public IxleLorRepository get() {
        // All five holders are called on every get(), left to right; an exception from one skips
        // the rest and the module call.
        return providePracticeActivityDataSource(this.module, this.activityServiceProvider.get(), this.therapyStateStoreProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get(), this.contentSourceProvider.get());
    }
}
