/*
 * Builds an AlnoRoViewModel2 for the Dagger graph through ActivityModule.provideTherapyCoordinator
 * from four provided inputs. The constructor or create only records the module and the providers.
 * get() resolves them in declared order and passes the values to the static provideInstance, which
 * null-checks the module result. Some input types recur in this package: LessonContentView in
 * SessionManagerFactory and TherapyViewModelFactory, ActivityRepository in SessionManagerFactory,
 * and TherapyRepository in TherapyViewModelFactory.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import app.alnoro.AlnoRoStore;
import app.alnoro.LessonContentView;
import alnoro.ui.AlnoRoViewModel2;
import therapy2.TherapyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a AlnoRoViewModel2 through ActivityModule.provideTherapyCoordinator from a diary
 * store, a TherapyRepository, a LessonContentView and an ActivityRepository.
 */
public final class TherapyCoordinatorFactory implements Factory<AlnoRoViewModel2> {
  private final ActivityModule module;

  /**
   * The AlnoRoStore is only passed through to the module method. This class neither reads nor
   * changes it.
   */
  private final javax.inject.Provider<AlnoRoStore> firstProvider;

  private final javax.inject.Provider<TherapyRepository> secondProvider;

  private final javax.inject.Provider<LessonContentView> thirdProvider;

  private final javax.inject.Provider<ActivityRepository> fourthProvider;

  public TherapyCoordinatorFactory(ActivityModule module, javax.inject.Provider<AlnoRoStore> firstProvider,
      javax.inject.Provider<TherapyRepository> secondProvider,
      javax.inject.Provider<LessonContentView> thirdProvider,
      javax.inject.Provider<ActivityRepository> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static TherapyCoordinatorFactory create(ActivityModule module,
      javax.inject.Provider<AlnoRoStore> firstProvider, javax.inject.Provider<TherapyRepository> secondProvider,
      javax.inject.Provider<LessonContentView> thirdProvider,
      javax.inject.Provider<ActivityRepository> fourthProvider) {
    return new TherapyCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Parameter order matches the module method; the four types are distinct, so a reordering fails
   * to compile.
   */
  public static AlnoRoViewModel2 provideInstance(ActivityModule module,
      AlnoRoStore firstProvider, TherapyRepository secondProvider,
      LessonContentView thirdProvider, ActivityRepository fourthProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideTherapyCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public AlnoRoViewModel2 get() {
    // Left-to-right evaluation fetches the store, the therapy repository, the lesson view and then
    // the activity repository. A throw from one provider skips the rest and the module call.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
