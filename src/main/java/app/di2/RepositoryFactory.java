/*
 * Wires an AlnoRoRepo from the Application, three services, the ToolkitRepository, the cache, the
 * authentication repository and a login delegate. create forwards to the constructor, which stores
 * the module and the eight providers. get() resolves the providers and passes them, with the
 * module, to the static provideRepository. That method calls the module and rejects a null result.
 */
package app.di2;

import android.app.Application;

import login.LoginEventDelegate;
import app.sysaro.AlnoRoRepo;
import app.therapy.cache.TherapyCache;
import app.toolkit.ToolkitRepository;
import authentication.AuthenticationRepository;
import service.ActivityService;
import service.ActivityRecordService;
import service.LayoutContextService;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a AlnoRoRepo by handing eight resolved dependencies to
 * RepositoryModule.provideAlnoRoRepository. No instance is kept here, so every get() calls
 * the module again. Any sharing of instances has to come from the module or from the providers.
 */
public final class RepositoryFactory implements Factory<AlnoRoRepo> {
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ActivityService> activityServiceProvider;


  private final Provider<ActivityRecordService> activityRecordServiceProvider;

  /**
   * Named symptomServiceProvider although it supplies a LayoutContextService. Its value is the
   * fourth argument to the module, right after the ActivityRecordService.
   */
  private final Provider<LayoutContextService> symptomServiceProvider;

  private final Provider<ToolkitRepository> toolkitRepositoryProvider;

  private final Provider<TherapyCache> therapyCacheProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<LoginEventDelegate> loginEventDelegateProvider;

  /**
   * The inputs are stored without null checks. A null provider shows up only as a
   * NullPointerException on the first get(), not at construction.
   */
  public RepositoryFactory(RepositoryModule module, Provider<Application> applicationProvider,
      Provider<ActivityService> activityServiceProvider, Provider<ActivityRecordService> activityRecordServiceProvider,
      Provider<LayoutContextService> symptomServiceProvider,
      Provider<ToolkitRepository> toolkitRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LoginEventDelegate> loginEventDelegateProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityServiceProvider = activityServiceProvider;
    this.activityRecordServiceProvider = activityRecordServiceProvider;
    this.symptomServiceProvider = symptomServiceProvider;
    this.toolkitRepositoryProvider = toolkitRepositoryProvider;
    this.therapyCacheProvider = therapyCacheProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.loginEventDelegateProvider = loginEventDelegateProvider;
  }

  public static RepositoryFactory create(RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<ActivityService> activityServiceProvider, Provider<ActivityRecordService> activityRecordServiceProvider,
      Provider<LayoutContextService> symptomServiceProvider,
      Provider<ToolkitRepository> toolkitRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LoginEventDelegate> loginEventDelegateProvider) {
    return new RepositoryFactory(module, applicationProvider, activityServiceProvider, activityRecordServiceProvider,
        symptomServiceProvider, toolkitRepositoryProvider, therapyCacheProvider,
        authenticationRepositoryProvider, loginEventDelegateProvider);
  }

  /**
   * The last parameter is named loginEventDelegateProvider but holds the resolved delegate, not a
   * Provider. Callers that already hold all eight values can call this directly. If the module
   * returns null, checkNotNull throws a NullPointerException.
   */
  public static AlnoRoRepo provideRepository(RepositoryModule instance,
      Application application, ActivityService activityService, ActivityRecordService recordService, LayoutContextService symptomService,
      ToolkitRepository toolkitRepository, TherapyCache therapyCache,
      AuthenticationRepository authenticationRepository,
      LoginEventDelegate loginEventDelegateProvider) {
    return Preconditions.checkNotNull(instance.provideAlnoRoRepository(application, 
        activityService, recordService, symptomService, toolkitRepository, therapyCache, authenticationRepository,
        loginEventDelegateProvider));
  }

  @Override
  public AlnoRoRepo get() {
    // Providers are asked in parameter order, from the Application first to the login delegate
    // last. If one throws, the rest are not asked and no AlnoRoRepo is built.
    return provideRepository(module, applicationProvider.get(), activityServiceProvider.get(), activityRecordServiceProvider.get(),
        symptomServiceProvider.get(), toolkitRepositoryProvider.get(), therapyCacheProvider.get(),
        authenticationRepositoryProvider.get(), loginEventDelegateProvider.get());
  }
}
