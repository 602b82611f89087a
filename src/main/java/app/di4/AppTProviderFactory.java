package app.di4;

import app.activity.repository.ActivityRepository;
import app.ixlelor.IxleLorListSource;
import app.alnoro.LessonContentView;
import us.e_2;
import us.i_2;

/**
 * Yields a IxleLorListSource via createActivityStateViewModel from an ActivityRepository
 * and a LessonContentView.
 */
public final class AppTProviderFactory implements e_2<IxleLorListSource> {
  private final ViewModelModule module;

  private final du.a_2<ActivityRepository> firstProvider;

  private final du.a_2<LessonContentView> secondProvider;

  public AppTProviderFactory(ViewModelModule module, du.a_2<ActivityRepository> firstProvider,
      du.a_2<LessonContentView> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AppTProviderFactory create(ViewModelModule module,
      du.a_2<ActivityRepository> firstProvider, du.a_2<LessonContentView> secondProvider) {
    return new AppTProviderFactory(module, firstProvider, secondProvider);
  }

  public static IxleLorListSource provideInstance(ViewModelModule module,
      ActivityRepository firstProvider, LessonContentView secondProvider) {
    return i_2.e(module.createActivityStateViewModel(firstProvider, secondProvider));
  }

  @Override
  public IxleLorListSource get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
