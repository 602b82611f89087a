package app.di4;

import app.navigation2.ExerciseBelvotiaNavigator;

/**
 * Supplies ExerciseBelvotiaNavigator, the type ProviderFactoryW0 takes as its first dependency.
 * Nothing is held between get() calls.
 */
public final class ProviderFactoryX0 implements dagger.internal.Factory<ExerciseBelvotiaNavigator> {
  private final CoordinatorModule module;

  public ProviderFactoryX0(CoordinatorModule module) {
    this.module = module;
  }

  public static ProviderFactoryX0 create(CoordinatorModule module) {
    return new ProviderFactoryX0(module);
  }

  public static ExerciseBelvotiaNavigator provide(CoordinatorModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExerciseBelvotiaNavigator());
  }

  @Override
  public ExerciseBelvotiaNavigator get() {
    return provide(module);
  }
}
