/*
 * Produces a TherapyStateStore by resolving three dependencies and handing them to
 * RepositoryModule.provideTherapyStateRepository. The constructor and create only hold the module
 * and the providers. Every get() resolves the providers again and calls the module again. Whether
 * the same store comes back each time therefore depends on the module or the providers, not on
 * this class.
 */
package app.di2;

import app.therapy.cache.TherapyCache;
import authentication.AuthenticationRepository;
import javax.inject.Provider;
import therapy.context.TherapyContextRepository;
import therapy2.TherapyStateStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerFactory implements Factory<TherapyStateStore> {
  private final RepositoryModule module;

  private final Provider<TherapyContextRepository> therapyContextRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<TherapyCache> therapyCacheProvider;

  public ManagerFactory(RepositoryModule module,
      Provider<TherapyContextRepository> therapyContextRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider) {
    this.module = module;
    this.therapyContextRepositoryProvider = therapyContextRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.therapyCacheProvider = therapyCacheProvider;
  }

  public static ManagerFactory create(RepositoryModule module,
      Provider<TherapyContextRepository> therapyContextRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<TherapyCache> therapyCacheProvider) {
    return new ManagerFactory(module, therapyContextRepositoryProvider,
        authenticationRepositoryProvider, therapyCacheProvider);
  }

  /**
   * The arguments go to provideTherapyStateRepository in this order: context repository,
   * authentication repository, cache. A null result becomes a NullPointerException in checkNotNull
   * rather than reaching the caller.
   */
  public static TherapyStateStore provideManager(RepositoryModule instance,
      TherapyContextRepository therapyContext, AuthenticationRepository authenticationRepository,
      TherapyCache therapyCache) {
    return Preconditions.checkNotNull(instance.provideTherapyStateRepository(therapyContext,authenticationRepository,
        therapyCache));
  }

  @Override
  public TherapyStateStore get() {
    // Java evaluates arguments left to right, so the context repository provider is asked first
    // and the cache provider last. If one of them throws, the providers after it are not asked and
    // the module is not called.
    return provideManager(module, therapyContextRepositoryProvider.get(), 
        authenticationRepositoryProvider.get(), therapyCacheProvider.get());
  }
}
