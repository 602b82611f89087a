/*
 * Creates ProgressSummaryViewModel objects. get() resolves a ProgressViewModel, a ProgressService,
 * a LoadingViewManager and an ItemCollector, builds the view model from them in that order, and
 * then passes it with an AppConfig to FieldInjector.injectField. The ProgressViewModel argument is
 * the type that ProgressSummaryStateFactory in this package builds, so which instance arrives here
 * depends on what stateProvider returns. create and newInstance are the static forms; newInstance
 * leaves out the AppConfig step.
 */
package app.progress.viewmodel;

import app.collect.ItemCollector;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.loading.LoadingViewManager;
import app.progress.data.ProgressService;
import com.evratia.android.app.ui.progress.summary.ProgressSummaryViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgressSummaryViewModelFactory implements Factory<ProgressSummaryViewModel> {
  /**
   * Called once per get(); if it yields a new ProgressViewModel each time, every summary view
   * model ends up with its own.
   */
  private final Provider<ProgressViewModel> stateProvider;

  private final Provider<ProgressService> apiProvider;

  private final Provider<LoadingViewManager> goalsProvider;

  private final Provider<ItemCollector> formatterProvider;

  private final Provider<AppConfig> membersInjector;

  public ProgressSummaryViewModelFactory(Provider<ProgressViewModel> stateProvider,
      Provider<ProgressService> apiProvider, Provider<LoadingViewManager> goalsProvider,
      Provider<ItemCollector> formatterProvider, Provider<AppConfig> membersInjector) {
    this.stateProvider = stateProvider;
    this.apiProvider = apiProvider;
    this.goalsProvider = goalsProvider;
    this.formatterProvider = formatterProvider;
    this.membersInjector = membersInjector;
  }

  public static ProgressSummaryViewModelFactory create(Provider<ProgressViewModel> stateProvider,
      Provider<ProgressService> apiProvider, Provider<LoadingViewManager> goalsProvider,
      Provider<ItemCollector> formatterProvider, Provider<AppConfig> membersInjector) {
    return new ProgressSummaryViewModelFactory(stateProvider, apiProvider, goalsProvider, formatterProvider, membersInjector);
  }

  public static ProgressSummaryViewModel newInstance(ProgressViewModel state,
      ProgressService api, LoadingViewManager goals, ItemCollector formatter) {
    return new ProgressSummaryViewModel(state, api, goals, formatter);
  }

  @Override
  public ProgressSummaryViewModel get() {
    // The four constructor dependencies are resolved before the AppConfig, which is fetched only
    // after construction succeeds.
    ProgressSummaryViewModel instance = newInstance(stateProvider.get(), apiProvider.get(), goalsProvider.get(), formatterProvider.get());
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
