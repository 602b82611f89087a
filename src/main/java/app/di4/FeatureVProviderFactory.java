package app.di4;

import app.activity.repository.ActivityRepository;
import app.alnoro.AlnoRoStore;
import app.alnoro.LessonContentView;
import alnoro.ui.AlnoRoViewModel2;
import therapy2.TherapyRepository;
import us.e_2;
import us.i_2;

/**
 * Yields a AlnoRoViewModel2 through ActivityModule.provideTherapyCoordinator from a diary
 * store, a TherapyRepository, a LessonContentView and an ActivityRepository.
 */
public final class FeatureVProviderFactory implements e_2<AlnoRoViewModel2> {
  private final ActivityModule module;

  private final du.a_2<AlnoRoStore> firstProvider;

  private final du.a_2<TherapyRepository> secondProvider;

  private final du.a_2<LessonContentView> thirdProvider;

  private final du.a_2<ActivityRepository> fourthProvider;

  public FeatureVProviderFactory(ActivityModule module, du.a_2<AlnoRoStore> firstProvider,
      du.a_2<TherapyRepository> secondProvider,
      du.a_2<LessonContentView> thirdProvider,
      du.a_2<ActivityRepository> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static FeatureVProviderFactory create(ActivityModule module,
      du.a_2<AlnoRoStore> firstProvider, du.a_2<TherapyRepository> secondProvider,
      du.a_2<LessonContentView> thirdProvider,
      du.a_2<ActivityRepository> fourthProvider) {
    return new FeatureVProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Parameter order matches the module method; the four types are distinct, so a reordering fails
   * to compile.
   */
  public static AlnoRoViewModel2 provideInstance(ActivityModule module,
      AlnoRoStore firstProvider, TherapyRepository secondProvider,
      LessonContentView thirdProvider, ActivityRepository fourthProvider) {
    return i_2.e(module.provideTherapyCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public AlnoRoViewModel2 get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
