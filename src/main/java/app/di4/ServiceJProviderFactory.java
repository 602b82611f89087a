package app.di4;

import app.navigation2.EmotionsNavigator;
import us.e_2;
import us.i_2;

/**
 * Holds only the module; the EmotionsNavigator it yields is the first input of
 * ServicePProviderFactory.
 */
public final class ServiceJProviderFactory implements e_2<EmotionsNavigator> {
  private final CoordinatorModule module;

  public ServiceJProviderFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ServiceJProviderFactory create(CoordinatorModule module) {
    return new ServiceJProviderFactory(module);
  }

  public static EmotionsNavigator provideInstance(CoordinatorModule module) {
    return i_2.e(module.provideProcessEmotionsNavigator());
  }

  @Override
  public EmotionsNavigator get() {
    return provideInstance(module);
  }
}
