/*
 * Creates a SelnoToService from the two activity services, the ToolkitRepository, the cache, the
 * authentication repository and the login delegate. create and the constructor store the module
 * and six providers without checking them. get() resolves the providers and forwards to the static
 * provideSession, which calls the module and rejects a null result. Callers that already hold the
 * six values can call provideSession without a factory instance.
 */
package app.di2;

import service.ActivityService;
import service.ActivityRecordService;
import app.calvetix.SelnoToService;
import app.therapy.cache.TherapyCache;
import app.toolkit.ToolkitRepository;
import authentication.AuthenticationRepository;
import login.LoginEventDelegate;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SelnoToService through RepositoryModule.provideSelnoToRepository. Unlike
 * RepositoryFactory, it takes no Application and no LayoutContextService.
 */
public final class SessionFactory implements Factory<SelnoToService> {
  private final RepositoryModule module;

  private final Provider<ActivityService> activityServiceProvider;


  private final Provider<ActivityRecordService> activityRecordServiceProvider;

  private final Provider<ToolkitRepository> toolkitRepositoryProvider;

  private final Provider<TherapyCache> therapyCacheProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<LoginEventDelegate> loginEventDelegateProvider;

  /**
   * There are no null checks here. A null provider surfaces as a NullPointerException on the first
   * get(), not at construction.
   */
  public SessionFactory(RepositoryModule module,
      Provider<ActivityService> activityServiceProvider, Provider<ActivityRecordService> activityRecordServiceProvider,
      Provider<ToolkitRepository> toolkitRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LoginEventDelegate> loginEventDelegateProvider) {
    this.module = module;
    this.activityServiceProvider = activityServiceProvider;
    this.activityRecordServiceProvider = activityRecordServiceProvider;
    this.toolkitRepositoryProvider = toolkitRepositoryProvider;
    this.therapyCacheProvider = therapyCacheProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.loginEventDelegateProvider = loginEventDelegateProvider;
  }

  public static SessionFactory create(RepositoryModule module,
      Provider<ActivityService> activityServiceProvider, Provider<ActivityRecordService> activityRecordServiceProvider,
      Provider<ToolkitRepository> toolkitRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LoginEventDelegate> loginEventDelegateProvider) {
    return new SessionFactory(module, activityServiceProvider, activityRecordServiceProvider,
        toolkitRepositoryProvider, therapyCacheProvider, authenticationRepositoryProvider,
        loginEventDelegateProvider);
  }

  /**
   * The parameters eventRouter and dataProcessor receive the ActivityService and the
   * ToolkitRepository. All six values reach provideSelnoToRepository in declaration order. If the
   * module returns null, checkNotNull throws a NullPointerException.
   */
  public static SelnoToService provideSession(RepositoryModule instance,
      ActivityService eventRouter, ActivityRecordService recordService, ToolkitRepository dataProcessor, 
      TherapyCache therapyCache, AuthenticationRepository authenticationRepository, 
      LoginEventDelegate loginEventDelegate) {
    return Preconditions.checkNotNull(instance.provideSelnoToRepository(eventRouter, recordService,
        dataProcessor,
        therapyCache,
        authenticationRepository,
        loginEventDelegate));
  }

  /**
   * If any provider throws, the providers after it are not asked and the module is not called.
   */
  @Override
  public SelnoToService get() {
    // Each get() resolves six providers left to right and calls the module again, and nothing is
    // cached.
    return provideSession(module, activityServiceProvider.get(), activityRecordServiceProvider.get(),
        toolkitRepositoryProvider.get(), therapyCacheProvider.get(),
        authenticationRepositoryProvider.get(), loginEventDelegateProvider.get());
  }
}
