/*
 * Produces a ToolkitRepository, the type that RepositoryFactory and SessionFactory take as input,
 * through RepositoryModule.provideToolkitRepository. Five providers feed it: the ToolkitService,
 * the registration and authentication repositories, the cache and a login delegate. The
 * constructor and create only store them. get() resolves all five and calls the module each time,
 * so the factory itself caches nothing.
 */
package app.di2;

import app.therapy.cache.TherapyCache;
import app.toolkit.ToolkitRepository;
import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;
import login.LoginEventDelegate;
import service.ToolkitService;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessorFactory implements Factory<ToolkitRepository> {
  private final RepositoryModule module;

  private final Provider<ToolkitService> toolkitServiceProvider;

  private final Provider<RegistrationRepository> registrationRepositoryProvider;

  private final Provider<TherapyCache> therapyCacheProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<LoginEventDelegate> loginEventDelegateProvider;

  public ProcessorFactory(RepositoryModule module,
      Provider<ToolkitService> toolkitServiceProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LoginEventDelegate> loginEventDelegate) {
    this.module = module;
    this.toolkitServiceProvider = toolkitServiceProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.therapyCacheProvider = therapyCacheProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    // The constructor parameter is named loginEventDelegate but holds a Provider, not the delegate
    // itself. get() resolves it on each call.
    this.loginEventDelegateProvider = loginEventDelegate;
  }

  public static ProcessorFactory create(RepositoryModule module,
      Provider<ToolkitService> toolkitServiceProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<LoginEventDelegate> loginEventDelegate) {
    return new ProcessorFactory(module, toolkitServiceProvider, registrationRepositoryProvider,
        therapyCacheProvider,authenticationRepositoryProvider, loginEventDelegate);
  }

  /**
   * The ToolkitService arrives as dataService and is passed first. The five values reach
   * provideToolkitRepository in parameter order. If the module returns null, checkNotNull throws a
   * NullPointerException.
   */
  public static ToolkitRepository provideProcessor(RepositoryModule instance,
      ToolkitService dataService , RegistrationRepository registrationRepository, 
      TherapyCache therapyCache, AuthenticationRepository authenticationRepository,
      LoginEventDelegate loginEventDelegate) {
    return Preconditions.checkNotNull(instance.provideToolkitRepository(dataService,
        registrationRepository,
        therapyCache,
        authenticationRepository,
        loginEventDelegate));
  }

  @Override
  public ToolkitRepository get() {
    // All five providers are resolved left to right on every call. A provider that builds a new
    // object per call therefore gives the module a new input each time.
    return provideProcessor(module, toolkitServiceProvider.get(),
        registrationRepositoryProvider.get(), therapyCacheProvider.get(), 
        authenticationRepositoryProvider.get(), loginEventDelegateProvider.get());
  }
}
