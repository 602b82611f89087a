/*
 * Supplies a ContentStateSource by resolving a TherapyRepository from its provider and passing it
 * to RepositoryModule.bindTherapyRepository. The constructor and create only store the two inputs.
 * get() does the work on each call and keeps nothing.
 */
package app.di2;

import app.state.ContentStateSource;
import javax.inject.Provider;
import therapy2.TherapyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<ContentStateSource> {
  private final RepositoryModule module;

  private final Provider<TherapyRepository> therapyRepositoryProvider;

  public ClientFactory(RepositoryModule module,
      Provider<TherapyRepository> therapyRepositoryProvider) {
    this.module = module;
    this.therapyRepositoryProvider = therapyRepositoryProvider;
  }

  public static ClientFactory create(RepositoryModule module,
      Provider<TherapyRepository> therapyRepositoryProvider) {
    return new ClientFactory(module, therapyRepositoryProvider);
  }

  /**
   * Callers that already hold a TherapyRepository can use this without a factory instance. If the
   * module returns null, Preconditions.checkNotNull throws a NullPointerException here, so the
   * null never reaches the caller.
   */
  public static ContentStateSource provideClient(RepositoryModule instance,
      TherapyRepository therapyRepository) {
    return Preconditions.checkNotNull(instance.bindTherapyRepository(therapyRepository));
  }

  @Override
  public ContentStateSource get() {
    return provideClient(module, therapyRepositoryProvider.get());
  }
}
