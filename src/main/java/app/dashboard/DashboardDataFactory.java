/*
 * Assembles a ConfigurableModalViewModel from a TherapyCoordinator, an AnalyticsTracker, a
 * LessonContentView, a StringStore and an AppConfig, then hands the result to
 * FieldInjector.injectField with a second AppConfig. get() performs both steps in that order;
 * newInstance performs only the construction, so a caller using it directly gets an object that
 * injectField has not been given.
 */
package app.dashboard;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.StringStore;
import app.core.base.FieldInjector;
import app.navigation3.TherapyCoordinator;
import app.alnoro.LessonContentView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConfigurableModalViewModel on each get(). Providers are kept rather than values,
 * so every dependency is resolved again per call.
 */
public final class DashboardDataFactory implements Factory<ConfigurableModalViewModel> {
  private final Provider<TherapyCoordinator> dataSourceProvider;

  private final Provider<AnalyticsTracker> configProvider;

  private final Provider<LessonContentView> repositoryProvider;

  private final Provider<StringStore> sourceProvider;

  /**
   * Supplies the AppConfig passed into the view model's constructor as its last argument.
   */
  private final Provider<AppConfig> eventBusProvider;

  /**
   * A second AppConfig provider, read only after construction and given to
   * FieldInjector.injectField rather than to the constructor.
   */
  private final Provider<AppConfig> injectorProvider;

  public DashboardDataFactory(Provider<TherapyCoordinator> dataSourceProvider,
      Provider<AnalyticsTracker> configProvider, Provider<LessonContentView> repositoryProvider,
      Provider<StringStore> sourceProvider, Provider<AppConfig> eventBusProvider,
      Provider<AppConfig> injectorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.injectorProvider = injectorProvider;
  }

  public static DashboardDataFactory create(Provider<TherapyCoordinator> dataSourceProvider,
      Provider<AnalyticsTracker> configProvider, Provider<LessonContentView> repositoryProvider,
      Provider<StringStore> sourceProvider, Provider<AppConfig> eventBusProvider,
      Provider<AppConfig> injectorProvider) {
    return new DashboardDataFactory(dataSourceProvider, configProvider, repositoryProvider, sourceProvider, eventBusProvider, injectorProvider);
  }

  public static ConfigurableModalViewModel newInstance(TherapyCoordinator dataSource,
      AnalyticsTracker config, LessonContentView repository, StringStore source,
      AppConfig eventBus) {
    return new ConfigurableModalViewModel(dataSource, config, repository, source, eventBus);
  }

  @Override
  public ConfigurableModalViewModel get() {
    // eventBusProvider is fetched here and injectorProvider separately below, so the two AppConfig
    // values come from two distinct get() calls.
    ConfigurableModalViewModel instance = newInstance(dataSourceProvider.get(), configProvider.get(), repositoryProvider.get(), sourceProvider.get(), eventBusProvider.get());
    // Runs after the constructor returns, so nothing the constructor does can rely on what this
    // call supplies.
    FieldInjector.injectField(instance, injectorProvider.get());
    return instance;
  }
}
