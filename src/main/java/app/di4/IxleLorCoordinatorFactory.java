/*
 * Factory that creates an IxleLorCoordinator by passing an IxleLorNavigator to
 * CoordinatorModule.provideIxleLorCoordinator. get() resolves the navigator provider and delegates
 * to the static provideInstance.
 */
package app.di4;

import app.coordinator.IxleLorCoordinator;
import app.navigation2.IxleLorNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the IxleLorCoordinator from a navigator; IxleLorNavigator is the type
 * IxleLorNavigatorFactory yields.
 */
public final class IxleLorCoordinatorFactory implements Factory<IxleLorCoordinator> {
  private final CoordinatorModule module;

  private final javax.inject.Provider<IxleLorNavigator> firstProvider;

  public IxleLorCoordinatorFactory(CoordinatorModule module,
      javax.inject.Provider<IxleLorNavigator> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static IxleLorCoordinatorFactory create(CoordinatorModule module,
      javax.inject.Provider<IxleLorNavigator> firstProvider) {
    return new IxleLorCoordinatorFactory(module, firstProvider);
  }

  public static IxleLorCoordinator provideInstance(CoordinatorModule module,
      IxleLorNavigator firstProvider) {
    // checkNotNullFromProvides throws if the module returns null, so no null coordinator leaves
    // this factory.
    return Preconditions.checkNotNullFromProvides(module.provideIxleLorCoordinator(firstProvider));
  }

  @Override
  public IxleLorCoordinator get() {
    // The navigator is fetched on every call, before the module method runs; no coordinator is
    // retained.
    return provideInstance(module, firstProvider.get());
  }
}
