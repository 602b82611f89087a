/*
 * get() resolves the navigator and tracker providers, then the static provide passes them to the
 * module in that order and returns its result, refusing null.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation2.AlnoRoNavigator;
import app.navigation3.AlnoRoFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AlnoRoFlow through CoordinatorModule.provideAlnoRoCoordinator. It takes an
 * AnalyticsTracker and a AlnoRoNavigator, which ProvideIndexFactory returns.
 */
public final class ProvideCollectionFactory implements Factory<AlnoRoFlow> {
  private final CoordinatorModule module;

  /**
   * Holds the AlnoRoNavigator, the first argument of provideAlnoRoCoordinator.
   */
  private final Provider<AlnoRoNavigator> listProvider;

  /**
   * Holds the AnalyticsTracker, the second argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideCollectionFactory(CoordinatorModule module,
      Provider<AlnoRoNavigator> listProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.listProvider = listProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideCollectionFactory create(CoordinatorModule module,
      Provider<AlnoRoNavigator> listProvider,
      Provider<AnalyticsTracker> clockProvider) {
    return new ProvideCollectionFactory(module, listProvider, clockProvider);
  }

  /**
   * Can be called directly with already resolved values, skipping the providers.
   */
  public static AlnoRoFlow provide(CoordinatorModule instance, AlnoRoNavigator list,
      AnalyticsTracker clock) {
    return Preconditions.checkNotNull(instance.provideAlnoRoCoordinator(list, clock));
  }

  @Override
  public AlnoRoFlow get() {
    // Nothing is cached: each call queries both providers and the module again, so whether
    // repeated calls return the same coordinator depends on the module.
    return provide(module, listProvider.get(), clockProvider.get());
  }
}
