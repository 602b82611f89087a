package content.action;

import app.config.AppConfig;
import app.core.base.FieldInjector;
import javax.inject.Provider;
import info.InfoSource;
import dagger.internal.Factory;

/**
 * Builds MoreInfoViewModel from an InfoSource, then sets the AppConfig through FieldInjector after
 * construction. providePresenter alone leaves that field unset by this class.
 */
public final class ActivityPresenterFactory implements Factory<MoreInfoViewModel> {
  private final Provider<InfoSource> infoSourceProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ActivityPresenterFactory(Provider<InfoSource> infoSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    this.infoSourceProvider = infoSourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static ActivityPresenterFactory create(Provider<InfoSource> infoSourceProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ActivityPresenterFactory(infoSourceProvider, appConfigProvider);
  }

  public static MoreInfoViewModel providePresenter(
      InfoSource infoSource) {
    return new MoreInfoViewModel(infoSource);
  }

  @Override
  public MoreInfoViewModel get() {
    MoreInfoViewModel instance = providePresenter(infoSourceProvider.get());
    FieldInjector.injectField(instance, appConfigProvider.get());
    return instance;
  }
}
