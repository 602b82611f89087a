/*
 * Factory that builds a DashboardNavigator from an Android Context through
 * CoordinatorModule.provideDashboardNavigator, resolving the Context provider on each get().
 */
package app.di4;

import android.content.Context;
import app.navigation.DashboardNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the DashboardNavigator from a Context via provideDashboardNavigator;
 * DashboardCoordinatorFactory takes this type as its first input.
 */
public final class DashboardNavigatorFactory implements Factory<DashboardNavigator> {
  private final CoordinatorModule module;

  /**
   * Context source; read only inside get(), never at construction.
   */
  private final javax.inject.Provider<Context> firstProvider;

  public DashboardNavigatorFactory(CoordinatorModule module, javax.inject.Provider<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static DashboardNavigatorFactory create(CoordinatorModule module,
      javax.inject.Provider<Context> firstProvider) {
    return new DashboardNavigatorFactory(module, firstProvider);
  }

  public static DashboardNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    // checkNotNullFromProvides throws when provideDashboardNavigator returns null, so this path
    // never hands a null navigator on.
    return Preconditions.checkNotNullFromProvides(module.provideDashboardNavigator(firstProvider));
  }

  @Override
  public DashboardNavigator get() {
    // No navigator is kept; every call asks the module again.
    return provideInstance(module, firstProvider.get());
  }
}
