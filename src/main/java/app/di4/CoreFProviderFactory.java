package app.di4;

import app.coordinator2.Navigator;
import us.e_2;
import us.i_2;

/**
 * Has no fields; the Navigator comes from AppModule.provideFeatureFlags.
 */
public final class CoreFProviderFactory implements e_2<Navigator> {
  public static Navigator provideInstance(AppModule module) {
    return i_2.e(module.provideFeatureFlags());
  }

  @Override
  public Navigator get() {
    return provideInstance(null);
  }
}
