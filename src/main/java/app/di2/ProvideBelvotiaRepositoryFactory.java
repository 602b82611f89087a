package app.di2;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import app.toolkit.ToolkitRepository;

import datasource.ActivityService;

import pelteno.BelvotiaRepository;

/**
 * Yields pelteno.BelvotiaRepository, not the app.belvotia type with the same short name.
 * ProvideActivityRepositoryFactory takes both.
 */
public final class ProvideBelvotiaRepositoryFactory implements us.e_2<BelvotiaRepository> {
    private final RepositoryModule module;
    private final du.a_2<ActivityService> activityServiceProvider;
    private final du.a_2<ToolkitRepository> toolkitRepositoryProvider;
    private final du.a_2<TherapyCache> therapyCacheProvider;
    private final du.a_2<AuthenticationRepository> authenticationRepositoryProvider;
    private final du.a_2<LoginEventDelegate> loginEventDelegateProvider;

    public ProvideBelvotiaRepositoryFactory(RepositoryModule module, du.a_2<ActivityService> activityServiceProvider, du.a_2<ToolkitRepository> toolkitRepositoryProvider, du.a_2<TherapyCache> therapyCacheProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.activityServiceProvider = activityServiceProvider;
        this.toolkitRepositoryProvider = toolkitRepositoryProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideBelvotiaRepositoryFactory create(RepositoryModule module, du.a_2<ActivityService> activityServiceProvider, du.a_2<ToolkitRepository> toolkitRepositoryProvider, du.a_2<TherapyCache> therapyCacheProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideBelvotiaRepositoryFactory(module, activityServiceProvider, toolkitRepositoryProvider, therapyCacheProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    public static BelvotiaRepository provideBelvotiaRepository(RepositoryModule module, ActivityService activityService, ToolkitRepository toolkitRepository, TherapyCache therapyCache, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        // The inputs match ProvideEmotionRecordsRepositoryFactory exactly, in the same order, but
        // go to module.provideBelvotiaRepository.
        return us.i_2.e(module.provideBelvotiaRepository(activityService, toolkitRepository, therapyCache, authenticationRepository, loginEventDelegate));
    }

    @Override
    public BelvotiaRepository get() {
        // Every call fetches all five inputs afresh and calls the module again; nothing is kept
        // here.
        return provideBelvotiaRepository(this.module, this.activityServiceProvider.get(), this.toolkitRepositoryProvider.get(), this.therapyCacheProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
