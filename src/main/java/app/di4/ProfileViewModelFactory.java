/*
 * Produces a ProfileContentProvider for the Dagger graph from
 * ViewModelModule.createProfileViewModel. On each get() the stored ProfileRepository and
 * LessonContentView providers are queried and their values passed to the static provideInstance.
 * The module result is null-checked before it is returned.
 */
package app.di4;

import app.profile.ProfileRepository;
import app.profile2.ProfileContentProvider;
import app.alnoro.LessonContentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a ProfileContentProvider via createProfileViewModel from a ProfileRepository and a
 * LessonContentView.
 */
public final class ProfileViewModelFactory implements Factory<ProfileContentProvider> {
  private final ViewModelModule module;

  /**
   * Neither provider is called at construction, so a failing provider shows up only when get()
   * runs.
   */
  private final javax.inject.Provider<ProfileRepository> firstProvider;

  private final javax.inject.Provider<LessonContentView> secondProvider;

  public ProfileViewModelFactory(ViewModelModule module, javax.inject.Provider<ProfileRepository> firstProvider,
      javax.inject.Provider<LessonContentView> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProfileViewModelFactory create(ViewModelModule module,
      javax.inject.Provider<ProfileRepository> firstProvider, javax.inject.Provider<LessonContentView> secondProvider) {
    return new ProfileViewModelFactory(module, firstProvider, secondProvider);
  }

  /**
   * Can be called without a factory instance when both values are already at hand. A null from
   * createProfileViewModel becomes a NullPointerException.
   */
  public static ProfileContentProvider provideInstance(ViewModelModule module,
      ProfileRepository firstProvider, LessonContentView secondProvider) {
    return Preconditions.checkNotNullFromProvides(module.createProfileViewModel(firstProvider, secondProvider));
  }

  @Override
  public ProfileContentProvider get() {
    // The repository is fetched before the content view because Java evaluates arguments left to
    // right.
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
