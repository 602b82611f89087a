/*
 * The repository it passes in is a SelnoToListViewModel2, the type SelnoToRepositoryFactory
 * produces, together with a SelnoToCoordinator2 and a LoadingViewManager. Construction goes
 * through newInstance and injection through FieldInjector.injectField, in that order.
 */
package app.selnoto.di;

import app.config.AppConfig;
import app.coordinator.SelnoToCoordinator2;
import app.core.base.FieldInjector;
import app.loading.LoadingViewManager;

import com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a SelnoToListViewModel on each get(), then fills its AppConfig field from a
 * separate provider.
 */
public final class SelnoToListViewModelFactory implements Factory<SelnoToListViewModel> {
  /**
   * Despite its name, this yields SelnoToListViewModel2 objects, passed as the first constructor
   * argument.
   */
  private final Provider<SelnoToListViewModel2> repositoryProvider;

  private final Provider<SelnoToCoordinator2> sourceProvider;

  private final Provider<LoadingViewManager> clientProvider;

  /**
   * Read only after construction, so its value never reaches the constructor.
   */
  private final Provider<AppConfig> injectorProvider;

  public SelnoToListViewModelFactory(Provider<SelnoToListViewModel2> repositoryProvider,
      Provider<SelnoToCoordinator2> sourceProvider, Provider<LoadingViewManager> clientProvider,
      Provider<AppConfig> injectorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
    this.injectorProvider = injectorProvider;
  }

  public static SelnoToListViewModelFactory create(
      Provider<SelnoToListViewModel2> repositoryProvider,
      Provider<SelnoToCoordinator2> sourceProvider, Provider<LoadingViewManager> clientProvider,
      Provider<AppConfig> injectorProvider) {
    return new SelnoToListViewModelFactory(repositoryProvider, sourceProvider, clientProvider, injectorProvider);
  }

  public static SelnoToListViewModel newInstance(SelnoToListViewModel2 repository,
      SelnoToCoordinator2 source, LoadingViewManager client) {
    return new SelnoToListViewModel(repository, source, client);
  }

  @Override
  public SelnoToListViewModel get() {
    // Constructor dependencies are fetched left to right before the object exists; the AppConfig
    // provider is not touched until the next line.
    SelnoToListViewModel instance = newInstance(repositoryProvider.get(), sourceProvider.get(), clientProvider.get());
    // Callers that use newInstance directly skip this step and get an instance without it.
    FieldInjector.injectField(instance, injectorProvider.get());
    return instance;
  }
}
