/*
 * Combines an ActivityRepository and a SelnoToCoordinator2 into a SelnoToListViewModel2, the
 * object SelnoToListViewModelFactory takes as its first constructor dependency.
 */
package app.selnoto.di;

import app.activity.repository.ActivityRepository;
import app.coordinator.SelnoToCoordinator2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a new SelnoToListViewModel2 per get(). No field injection follows construction.
 */
public final class SelnoToRepositoryFactory implements Factory<SelnoToListViewModel2> {
  private final Provider<ActivityRepository> dataProvider;

  private final Provider<SelnoToCoordinator2> configProvider;

  public SelnoToRepositoryFactory(Provider<ActivityRepository> dataProvider,
      Provider<SelnoToCoordinator2> configProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  public static SelnoToRepositoryFactory create(Provider<ActivityRepository> dataProvider,
      Provider<SelnoToCoordinator2> configProvider) {
    return new SelnoToRepositoryFactory(dataProvider, configProvider);
  }

  public static SelnoToListViewModel2 newInstance(ActivityRepository data,
      SelnoToCoordinator2 config) {
    // Argument order follows the constructor, with the ActivityRepository first and then the
    // coordinator; the parameter names data and config do not describe these types.
    return new SelnoToListViewModel2(data, config);
  }

  @Override
  public SelnoToListViewModel2 get() {
    // Each call asks both providers again and returns a different object, so holders of an earlier
    // result are not updated.
    return newInstance(dataProvider.get(), configProvider.get());
  }
}
