/*
 * Supplies a Navigator by calling AppModule.provideFeatureFlags on the module passed to the static
 * provideInstance.
 */
package app.di4;

import app.coordinator2.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no fields; the Navigator comes from AppModule.provideFeatureFlags.
 */
public final class FeatureFlagsFactory implements Factory<Navigator> {
  public static Navigator provideInstance(AppModule module) {
    // A null result makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(module.provideFeatureFlags());
  }

  @Override
  public Navigator get() {
    return provideInstance(null);
  }
}
