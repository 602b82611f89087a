/*
 * Wraps CoordinatorModule.provideProcessEmotionsNavigator as a Dagger Factory with no provider
 * inputs, and get() forwards to the static provideInstance.
 */
package app.di4;

import app.navigation2.EmotionsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the module; the EmotionsNavigator it yields is the first input of
 * ProcessEmotionsCoordinatorFactory.
 */
public final class ProcessEmotionsNavigatorFactory implements Factory<EmotionsNavigator> {
  private final CoordinatorModule module;

  public ProcessEmotionsNavigatorFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProcessEmotionsNavigatorFactory create(CoordinatorModule module) {
    return new ProcessEmotionsNavigatorFactory(module);
  }

  /**
   * The module is the only argument, so the one failure handled here is a null return from the
   * module method. checkNotNullFromProvides reports it as a NullPointerException.
   */
  public static EmotionsNavigator provideInstance(CoordinatorModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProcessEmotionsNavigator());
  }

  @Override
  public EmotionsNavigator get() {
    return provideInstance(module);
  }
}
