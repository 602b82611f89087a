/*
 * Supplies an EmotionRecordsRepository by giving RepositoryModule.provideEmotionRecordsRepository
 * an ActivityService, an ActivityRecordService, a ToolkitRepository, the TherapyCache, the
 * AuthenticationRepository and a LoginEventDelegate. Its holders and their order are the same as
 * in ProvideBelvotiaRepositoryFactory; only the module method and the result type differ.
 * Construction stores the holders, and the static method rejects a null result. The repository
 * produced matches the EmotionRecordsRepository holder that ProvideActivityRepositoryFactory
 * takes.
 */
package app.di2;

import app.emotions.EmotionRecordsRepository;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import app.toolkit.ToolkitRepository;

import service.ActivityService;
import service.ActivityRecordService;

public final class ProvideEmotionRecordsRepositoryFactory implements dagger.internal.Factory<EmotionRecordsRepository> {
    /**
     * The module instance; the repository is built by its provideEmotionRecordsRepository.
     */
    private final RepositoryModule module;
    private final javax.inject.Provider<ActivityService> activityServiceProvider;
    private final javax.inject.Provider<ActivityRecordService> activityRecordServiceProvider;
    /**
     * Supplies the ToolkitRepository, passed third between the record service and the
     * TherapyCache.
     */
    private final javax.inject.Provider<ToolkitRepository> toolkitRepositoryProvider;
    private final javax.inject.Provider<TherapyCache> therapyCacheProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    /**
     * Supplies the LoginEventDelegate, which is the last argument in both get() and the module
     * call.
     */
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Stores the seven references as given. No holder is called, so constructing the factory runs
     * none of the holders' own code.
     */
    public ProvideEmotionRecordsRepositoryFactory(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<ActivityRecordService> activityRecordServiceProvider, javax.inject.Provider<ToolkitRepository> toolkitRepositoryProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.activityServiceProvider = activityServiceProvider;
        this.activityRecordServiceProvider = activityRecordServiceProvider;
        this.toolkitRepositoryProvider = toolkitRepositoryProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    /**
     * Forwards the same seven arguments to the constructor, in order.
     */
    public static ProvideEmotionRecordsRepositoryFactory create(RepositoryModule module, javax.inject.Provider<ActivityService> activityServiceProvider, javax.inject.Provider<ActivityRecordService> activityRecordServiceProvider, javax.inject.Provider<ToolkitRepository> toolkitRepositoryProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideEmotionRecordsRepositoryFactory(module, activityServiceProvider, activityRecordServiceProvider, toolkitRepositoryProvider, therapyCacheProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    public static EmotionRecordsRepository provideEmotionRecordsRepository(RepositoryModule module, ActivityService activityService, ActivityRecordService recordService, ToolkitRepository toolkitRepository, TherapyCache therapyCache, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        // A null from the module becomes a NullPointerException here, before the value reaches any
        // caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEmotionRecordsRepository(activityService, recordService, toolkitRepository, therapyCache, authenticationRepository, loginEventDelegate));
    }

    @Override
    public EmotionRecordsRepository get() {
        // A throw from any holder's get() stops the remaining holders and the module call.
        // Otherwise all six inputs are fetched every time.
        return provideEmotionRecordsRepository(this.module, this.activityServiceProvider.get(), this.activityRecordServiceProvider.get(), this.toolkitRepositoryProvider.get(), this.therapyCacheProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
