package app.di4;

import app.navigation2.ExerciseBelvotiaNavigator;

/**
 * Supplies ExerciseBelvotiaNavigator, the type ProviderFactoryW0 takes as its first dependency.
 * Nothing is held between get() calls.
 */
public final class ProviderFactoryX0 implements dagger.internal.Factory<ExerciseBelvotiaNavigator> {
  private final AppComponent module;

  public ProviderFactoryX0(AppComponent module) {
    this.module = module;
  }

  public static ProviderFactoryX0 create(AppComponent module) {
    return new ProviderFactoryX0(module);
  }

  public static ExerciseBelvotiaNavigator provide(AppComponent module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExerciseBelvotiaNavigator());
  }

  @Override
  public ExerciseBelvotiaNavigator get() {
    return provide(module);
  }
}
