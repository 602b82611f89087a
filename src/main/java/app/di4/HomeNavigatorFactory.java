/*
 * Factory that builds a ProgressNavigator from an Android Context via
 * CoordinatorModule.provideHomeNavigator, fetching the Context from its provider on each get().
 */
package app.di4;

import android.content.Context;
import app.navigation.ProgressNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the ProgressNavigator from a Context via provideHomeNavigator; ProgressCoordinatorFactory
 * takes this type as its first input.
 */
public final class HomeNavigatorFactory implements Factory<ProgressNavigator> {
  private final CoordinatorModule module;

  /**
   * Context source, consulted only when get() runs.
   */
  private final javax.inject.Provider<Context> firstProvider;

  public HomeNavigatorFactory(CoordinatorModule module, javax.inject.Provider<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static HomeNavigatorFactory create(CoordinatorModule module,
      javax.inject.Provider<Context> firstProvider) {
    return new HomeNavigatorFactory(module, firstProvider);
  }

  public static ProgressNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    // checkNotNullFromProvides throws if provideHomeNavigator returns null, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideHomeNavigator(firstProvider));
  }

  @Override
  public ProgressNavigator get() {
    // Nothing is cached; each call resolves the Context and invokes the module again.
    return provideInstance(module, firstProvider.get());
  }
}
