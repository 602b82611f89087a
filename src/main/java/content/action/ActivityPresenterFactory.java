/*
 * get() makes a MoreInfoViewModel in two steps and keeps them in order. It first constructs the
 * view model with the resolved MoreInfoModelRepository, then passes it to FieldInjector with a
 * freshly resolved AppConfig. No module is involved, and each call returns a new instance.
 */
package content.action;

import app.config.AppConfig;
import app.core.base.FieldInjector;
import javax.inject.Provider;
import sp.MoreInfoModelRepository;
import dagger.internal.Factory;

/**
 * Builds MoreInfoViewModel from a MoreInfoModelRepository, then sets the AppConfig through FieldInjector after
 * construction. providePresenter alone leaves that field unset by this class.
 */
public final class ActivityPresenterFactory implements Factory<MoreInfoViewModel> {
  private final Provider<MoreInfoModelRepository> infoSourceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ActivityPresenterFactory(Provider<MoreInfoModelRepository> infoSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.infoSourceProvider = infoSourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static ActivityPresenterFactory create(Provider<MoreInfoModelRepository> infoSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ActivityPresenterFactory(infoSourceProvider, appConfigProvider);
  }

  public static MoreInfoViewModel providePresenter(
      MoreInfoModelRepository infoSource) {
    // Unlike the module-backed factories, there is no null check here; the repository goes
    // straight to the constructor.
    return new MoreInfoViewModel(infoSource);
  }

  @Override
  public MoreInfoViewModel get() {
    MoreInfoViewModel instance = providePresenter(infoSourceProvider.get());
    // This runs after the constructor returns, so code inside the constructor that reads the
    // AppConfig finds it unset.
    FieldInjector.injectField(instance, appConfigProvider.get());
    return instance;
  }
}
