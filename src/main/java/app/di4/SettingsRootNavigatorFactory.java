/*
 * Produces a ProfileNavigator from an Android Context by calling
 * CoordinatorModule.provideSettingsRootNavigator. get() fetches the Context from its provider and
 * delegates to the static provideInstance, which null-checks the result.
 */
package app.di4;

import android.content.Context;
import app.navigation.ProfileNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the ProfileNavigator, built from a Context by provideSettingsRootNavigator;
 * SettingsRootCoordinatorFactory takes this type.
 */
public final class SettingsRootNavigatorFactory implements Factory<ProfileNavigator> {
  private final CoordinatorModule module;

  /**
   * The Context is fetched on every get() rather than captured at construction, so the factory
   * holds only the Provider.
   */
  private final javax.inject.Provider<Context> firstProvider;

  public SettingsRootNavigatorFactory(CoordinatorModule module, javax.inject.Provider<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static SettingsRootNavigatorFactory create(CoordinatorModule module,
      javax.inject.Provider<Context> firstProvider) {
    return new SettingsRootNavigatorFactory(module, firstProvider);
  }

  /**
   * Can be called directly when a Context is already at hand. A null return from the module method
   * throws NullPointerException.
   */
  public static ProfileNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsRootNavigator(firstProvider));
  }

  @Override
  public ProfileNavigator get() {
    return provideInstance(module, firstProvider.get());
  }
}
