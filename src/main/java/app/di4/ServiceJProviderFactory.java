package app.di4;

import app.navigation2.EmotionsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the module; the EmotionsNavigator it yields is the first input of
 * ServicePProviderFactory.
 */
public final class ServiceJProviderFactory implements Factory<EmotionsNavigator> {
  private final CoordinatorModule module;

  public ServiceJProviderFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ServiceJProviderFactory create(CoordinatorModule module) {
    return new ServiceJProviderFactory(module);
  }

  public static EmotionsNavigator provideInstance(CoordinatorModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProcessEmotionsNavigator());
  }

  @Override
  public EmotionsNavigator get() {
    return provideInstance(module);
  }
}
