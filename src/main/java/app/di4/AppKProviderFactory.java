package app.di4;

import app.ixlelor.IxleLorMvpView;
import app.alnoro.LessonContentView;
import practice.PracticeActivityDataSource;
import therapy2.TherapyRepository;
import us.e_2;
import us.i_2;

/**
 * Yields a IxleLorMvpView via createIxleLorViewModel from a data source, a
 * TherapyRepository and a LessonContentView.
 */
public final class AppKProviderFactory implements e_2<IxleLorMvpView> {
  private final ViewModelModule module;

  private final du.a_2<PracticeActivityDataSource> firstProvider;

  private final du.a_2<TherapyRepository> secondProvider;

  private final du.a_2<LessonContentView> thirdProvider;

  public AppKProviderFactory(ViewModelModule module,
      du.a_2<PracticeActivityDataSource> firstProvider,
      du.a_2<TherapyRepository> secondProvider, du.a_2<LessonContentView> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static AppKProviderFactory create(ViewModelModule module,
      du.a_2<PracticeActivityDataSource> firstProvider,
      du.a_2<TherapyRepository> secondProvider, du.a_2<LessonContentView> thirdProvider) {
    return new AppKProviderFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static entry for callers that already hold the three values; the order must match the module
   * method.
   */
  public static IxleLorMvpView provideInstance(ViewModelModule module,
      PracticeActivityDataSource firstProvider, TherapyRepository secondProvider,
      LessonContentView thirdProvider) {
    return i_2.e(module.createIxleLorViewModel(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public IxleLorMvpView get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
