package app.di4;

import app.profile.ProfileRepository;
import app.profile2.ProfileContentComponent;
import app.alnoro.LessonContentView;
import therapy2.TherapyRepository;
import us.e_2;
import us.i_2;

/**
 * Yields a ProfileContentComponent from ViewModelModule.createTherapyViewModel, fed by three held
 * dependency sources.
 */
public final class AppQProviderFactory implements e_2<ProfileContentComponent> {
  private final ViewModelModule module;

  private final du.a_2<TherapyRepository> firstProvider;

  private final du.a_2<ProfileRepository> secondProvider;

  private final du.a_2<LessonContentView> thirdProvider;

  public AppQProviderFactory(ViewModelModule module, du.a_2<TherapyRepository> firstProvider,
      du.a_2<ProfileRepository> secondProvider, du.a_2<LessonContentView> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static AppQProviderFactory create(ViewModelModule module,
      du.a_2<TherapyRepository> firstProvider, du.a_2<ProfileRepository> secondProvider,
      du.a_2<LessonContentView> thirdProvider) {
    return new AppQProviderFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static, so a caller that already holds the three values can build one without a factory; the
   * module result goes through i_2.e before return.
   */
  public static ProfileContentComponent provideInstance(ViewModelModule module,
      TherapyRepository firstProvider, ProfileRepository secondProvider,
      LessonContentView thirdProvider) {
    return i_2.e(module.createTherapyViewModel(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public ProfileContentComponent get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
