/*
 * Yields a therapy2.TherapyRepository, the same type ClientFactory consumes, through
 * RepositoryModule.provideTherapyRepository. Its inputs are a SnorkelApiService, the registration
 * and therapy-context repositories, the cache, the Application and the authentication repository.
 * The factory holds only the module and six providers. Each get() resolves all six and calls the
 * module, keeping no result.
 */
package app.di2;

import android.app.Application;

import app.therapy.cache.TherapyCache;
import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;
import com.evratia.android.api.SnorkelApiService;
import javax.inject.Provider;
import therapy.context.TherapyContextRepository;
import therapy2.TherapyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<TherapyRepository> {
  private final RepositoryModule module;

  /**
   * Named therapyServiceProvider although it yields a SnorkelApiService. Its value is the first
   * argument to the module.
   */
  private final Provider<SnorkelApiService> therapyServiceProvider;

  private final Provider<RegistrationRepository> registrationRepositoryProvider;

  private final Provider<TherapyContextRepository> therapyContextRepositoryProvider;

  private final Provider<TherapyCache> therapyCacheProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public ServiceFactory(RepositoryModule module,
      Provider<SnorkelApiService> therapyServiceProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<TherapyContextRepository> therapyContextRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<Application> applicationProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.module = module;
    this.therapyServiceProvider = therapyServiceProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.therapyContextRepositoryProvider = therapyContextRepositoryProvider;
    this.therapyCacheProvider = therapyCacheProvider;
    this.applicationProvider = applicationProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  public static ServiceFactory create(RepositoryModule module,
      Provider<SnorkelApiService> therapyServiceProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider,
      Provider<TherapyContextRepository> therapyContextRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider,
      Provider<Application> applicationProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new ServiceFactory(module, therapyServiceProvider, registrationRepositoryProvider,
        therapyContextRepositoryProvider, therapyCacheProvider, applicationProvider,
        authenticationRepositoryProvider);
  }

  /**
   * Despite their names, applicationProvider and authenticationRepositoryProvider hold resolved
   * values here, not Providers. The order follows the module method: API service, registration,
   * context, cache, Application, authentication. If the module returns null, checkNotNull throws a
   * NullPointerException.
   */
  public static TherapyRepository provideService(RepositoryModule instance, 
      SnorkelApiService therapyService, 
      RegistrationRepository registrationRepository,
      TherapyContextRepository therapyContextRepository, 
      TherapyCache therapyCache, Application applicationProvider,
      AuthenticationRepository authenticationRepositoryProvider) {
    return Preconditions.checkNotNull(instance.provideTherapyRepository(therapyService,
        registrationRepository,
        therapyContextRepository,
        therapyCache,
        applicationProvider,
        authenticationRepositoryProvider));
  }

  @Override
  public TherapyRepository get() {
    // If a provider throws, the module is not called and the providers after it are never asked.
    return provideService(module, therapyServiceProvider.get(),
        registrationRepositoryProvider.get(), therapyContextRepositoryProvider.get(),
        therapyCacheProvider.get(), applicationProvider.get(),
        authenticationRepositoryProvider.get());
  }
}
