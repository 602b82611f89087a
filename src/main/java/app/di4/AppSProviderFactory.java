package app.di4;

import app.profile.ProfileRepository;
import app.profile2.ProfileContentProvider;
import app.alnoro.LessonContentView;
import us.e_2;
import us.i_2;

/**
 * Yields a ProfileContentProvider via createProfileViewModel from a ProfileRepository and a
 * LessonContentView.
 */
public final class AppSProviderFactory implements e_2<ProfileContentProvider> {
  private final ViewModelModule module;

  private final du.a_2<ProfileRepository> firstProvider;

  private final du.a_2<LessonContentView> secondProvider;

  public AppSProviderFactory(ViewModelModule module, du.a_2<ProfileRepository> firstProvider,
      du.a_2<LessonContentView> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AppSProviderFactory create(ViewModelModule module,
      du.a_2<ProfileRepository> firstProvider, du.a_2<LessonContentView> secondProvider) {
    return new AppSProviderFactory(module, firstProvider, secondProvider);
  }

  public static ProfileContentProvider provideInstance(ViewModelModule module,
      ProfileRepository firstProvider, LessonContentView secondProvider) {
    return i_2.e(module.createProfileViewModel(firstProvider, secondProvider));
  }

  @Override
  public ProfileContentProvider get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
