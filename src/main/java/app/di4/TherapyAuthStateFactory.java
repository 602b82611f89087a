/*
 * Yields a BannerRepository for the Dagger graph by calling AppModule.provideTherapyAuthState with
 * a LessonContentView taken from a provider. The constructor or create stores both. get() resolves
 * the provider and delegates to the static provideInstance, whose null check throws
 * NullPointerException on a null result.
 */
package app.di4;

import app.alnoro.LessonContentView;
import authentication.BannerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a BannerRepository from AppModule.provideTherapyAuthState, which takes the
 * LessonContentView.
 */
public final class TherapyAuthStateFactory implements Factory<BannerRepository> {
  private final AppModule module;

  private final javax.inject.Provider<LessonContentView> firstProvider;

  public TherapyAuthStateFactory(AppModule module, javax.inject.Provider<LessonContentView> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static TherapyAuthStateFactory create(AppModule module,
      javax.inject.Provider<LessonContentView> firstProvider) {
    return new TherapyAuthStateFactory(module, firstProvider);
  }

  public static BannerRepository provideInstance(AppModule module,
      LessonContentView firstProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideTherapyAuthState(firstProvider));
  }

  @Override
  public BannerRepository get() {
    // Each get() makes one provider call and one module call, and nothing is kept between calls.
    return provideInstance(module, firstProvider.get());
  }
}
