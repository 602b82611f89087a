/*
 * Factory that supplies an ExerciseBelvotiaNavigator by calling
 * CoordinatorModule.provideExerciseBelvotiaNavigator, which takes no arguments.
 */
package app.di4;

import app.navigation2.ExerciseBelvotiaNavigator;

/**
 * Supplies ExerciseBelvotiaNavigator, the type ExerciseBelvotiaCoordinatorFactory takes as its first dependency.
 * Nothing is held between get() calls.
 */
public final class ExerciseBelvotiaNavigatorFactory implements dagger.internal.Factory<ExerciseBelvotiaNavigator> {
  private final CoordinatorModule module;

  public ExerciseBelvotiaNavigatorFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ExerciseBelvotiaNavigatorFactory create(CoordinatorModule module) {
    return new ExerciseBelvotiaNavigatorFactory(module);
  }

  public static ExerciseBelvotiaNavigator provide(CoordinatorModule module) {
    // Throws through checkNotNullFromProvides if the module returns null, instead of passing null
    // to consumers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExerciseBelvotiaNavigator());
  }

  @Override
  public ExerciseBelvotiaNavigator get() {
    // Delegates to the static provide with the stored module; there are no dependencies to
    // resolve.
    return provide(module);
  }
}
