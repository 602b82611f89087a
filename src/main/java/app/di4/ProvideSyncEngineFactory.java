/*
 * get() resolves the navigator, the SelnoToInput and the tracker in that order, and the static
 * provide hands them to the module, throwing NullPointerException on a null result.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.SelnoToCoordinator;
import app.navigation2.EditSelnoToNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import thoughtinput.SelnoToInput;
import javax.inject.Provider;

/**
 * Builds the SelnoToCoordinator through CoordinatorModule.provideEditSelnoToCoordinator. It
 * takes an EditSelnoToNavigator, which ProvideNodeFactory returns, plus a SelnoToInput
 * and an AnalyticsTracker.
 */
public final class ProvideSyncEngineFactory implements Factory<SelnoToCoordinator> {
  private final CoordinatorModule module;

  /**
   * Holds the EditSelnoToNavigator, the first argument.
   */
  private final Provider<EditSelnoToNavigator> taskProvider;

  /**
   * Holds the SelnoToInput, the second argument.
   */
  private final Provider<SelnoToInput> stateProvider;

  /**
   * Holds the AnalyticsTracker, the third argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideSyncEngineFactory(CoordinatorModule module,
      Provider<EditSelnoToNavigator> taskProvider,
      Provider<SelnoToInput> stateProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
    this.stateProvider = stateProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideSyncEngineFactory create(CoordinatorModule module,
      Provider<EditSelnoToNavigator> taskProvider,
      Provider<SelnoToInput> stateProvider,
      Provider<AnalyticsTracker> clockProvider) {
    return new ProvideSyncEngineFactory(module, taskProvider, stateProvider, clockProvider);
  }

  /**
   * Can be used directly when the three values are already at hand, skipping the providers.
   */
  public static SelnoToCoordinator provide(CoordinatorModule instance,
      EditSelnoToNavigator task, SelnoToInput state, AnalyticsTracker clock) {
    return Preconditions.checkNotNull(instance.provideEditSelnoToCoordinator(task, state, clock));
  }

  @Override
  public SelnoToCoordinator get() {
    // Every call queries all providers and the module again; if a provider throws, later ones are
    // skipped and the module is never reached.
    return provide(module, taskProvider.get(), stateProvider.get(), clockProvider.get());
  }
}
