/*
 * Supplies the pelteno BelvotiaRepository by passing six dependencies to
 * RepositoryModule.provideBelvotiaRepository. The constructor and create() store the module and
 * the holders. get() reads every holder and forwards the values through the static method, which
 * rejects a null result with a NullPointerException. Its result type matches the pelteno holder
 * that ProvideActivityRepositoryFactory takes.
 */
package app.di2;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import app.toolkit.ToolkitRepository;

import service.ActivityService;
import service.ActivityRecordService;

import pelteno.BelvotiaRepository;

/**
 * Yields pelteno.BelvotiaRepository, not the app.belvotia type with the same short name.
 * ProvideActivityRepositoryFactory takes both.
 */
public final class ProvideBelvotiaRepositoryFactory implements dagger.internal.Factory<BelvotiaRepository> {
    /**
     * The shared RepositoryModule; its provideBelvotiaRepository is invoked once per get().
     */
    private final RepositoryModule module;
    private final javax.inject.Provider<ActivityService> activityServiceProvider;
    /**
     * Supplies the ActivityRecordService that becomes the recordService argument, second after the
     * ActivityService.
     */
    private final javax.inject.Provider<ActivityRecordService> activityRecordServiceProvider;
    private final javax.inject.Provider<ToolkitRepository> toolkitRepositoryProvider;
    /**
     * Supplies the TherapyCache; the same type is also fed to the emotion records, dashboard,
     * profile and progress factories in this package.
     */
    private final javax.inject.Provider<TherapyCache> therapyCacheProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Holders are kept as passed, with no null check, and are not called until get().
     */
    public ProvideBelvotiaRepositoryFactory(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<ActivityRecordService> activityRecordServiceProvider, javax.inject.Provider<ToolkitRepository> toolkitRepositoryProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.activityServiceProvider = activityServiceProvider;
        this.activityRecordServiceProvider = activityRecordServiceProvider;
        this.toolkitRepositoryProvider = toolkitRepositoryProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    /**
     * Forwards its seven arguments to the constructor in the same order.
     */
    public static ProvideBelvotiaRepositoryFactory create(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<ActivityRecordService> activityRecordServiceProvider, javax.inject.Provider<ToolkitRepository> toolkitRepositoryProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideBelvotiaRepositoryFactory(module, activityServiceProvider, activityRecordServiceProvider, toolkitRepositoryProvider, therapyCacheProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * Every input has a distinct type, so swapping two arguments fails to compile. A null module
     * throws before the result check.
     */
    public static BelvotiaRepository provideBelvotiaRepository(RepositoryModule module, ActivityService activityService, ActivityRecordService recordService, ToolkitRepository toolkitRepository, TherapyCache therapyCache, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        // The inputs match ProvideEmotionRecordsRepositoryFactory exactly, in the same order, but
        // go to module.provideBelvotiaRepository.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBelvotiaRepository(activityService, recordService, toolkitRepository, therapyCache, authenticationRepository, loginEventDelegate));
    }

    /**
     * Dagger's Factory is itself a javax.inject.Provider, so this object can be handed to
     * ProvideActivityRepositoryFactory as its pelteno BelvotiaRepository holder.
     */
    @Override
    public BelvotiaRepository get() {
        // Every call fetches all six inputs afresh and calls the module again; nothing is kept
        // here.
        return provideBelvotiaRepository(this.module, this.activityServiceProvider.get(), this.activityRecordServiceProvider.get(), this.toolkitRepositoryProvider.get(), this.therapyCacheProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
