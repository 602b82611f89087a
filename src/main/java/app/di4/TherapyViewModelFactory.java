/*
 * Produces a ProfileContentComponent through ViewModelModule.createTherapyViewModel from a
 * TherapyRepository, a ProfileRepository and a LessonContentView. The constructor or create stores
 * the module and the three providers without calling them. get() resolves the providers and hands
 * the values to the static provideInstance. Its ProfileRepository and LessonContentView inputs are
 * the same types that ProfileViewModelFactory uses on the same ViewModelModule.
 */
package app.di4;

import app.profile.ProfileRepository;
import app.profile2.ProfileContentComponent;
import app.alnoro.LessonContentView;
import therapy2.TherapyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a ProfileContentComponent from ViewModelModule.createTherapyViewModel, fed by three held
 * dependency sources.
 */
public final class TherapyViewModelFactory implements Factory<ProfileContentComponent> {
  private final ViewModelModule module;

  /**
   * Each provider is called once per get() and never at construction.
   */
  private final javax.inject.Provider<TherapyRepository> firstProvider;

  private final javax.inject.Provider<ProfileRepository> secondProvider;

  private final javax.inject.Provider<LessonContentView> thirdProvider;

  public TherapyViewModelFactory(ViewModelModule module, javax.inject.Provider<TherapyRepository> firstProvider,
      javax.inject.Provider<ProfileRepository> secondProvider, javax.inject.Provider<LessonContentView> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TherapyViewModelFactory create(ViewModelModule module,
      javax.inject.Provider<TherapyRepository> firstProvider, javax.inject.Provider<ProfileRepository> secondProvider,
      javax.inject.Provider<LessonContentView> thirdProvider) {
    return new TherapyViewModelFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static, so a caller that already holds the three values can build one without a factory; the
   * module result goes through checkNotNullFromProvides before return.
   */
  public static ProfileContentComponent provideInstance(ViewModelModule module,
      TherapyRepository firstProvider, ProfileRepository secondProvider,
      LessonContentView thirdProvider) {
    return Preconditions.checkNotNullFromProvides(module.createTherapyViewModel(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public ProfileContentComponent get() {
    // Arguments resolve left to right: therapy repository, profile repository, then lesson view. A
    // failing provider stops the later ones and the module call.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
