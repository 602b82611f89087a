package app.di4;

import app.appname.AppNameProvider;
import app.config.AppConfig;

/**
 * Supplies AppNameProvider through ViewModelModule.createAppConfigModel. The single AppConfig
 * dependency is fetched on every get() and passed straight through.
 */
public final class ProviderFactoryY implements us.e_2<AppNameProvider> {
  private final ViewModelModule module;

  private final du.a_2<AppConfig> provider;

  public ProviderFactoryY(ViewModelModule module, du.a_2<AppConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProviderFactoryY create(ViewModelModule module, du.a_2<AppConfig> provider) {
    return new ProviderFactoryY(module, provider);
  }

  public static AppNameProvider provide(ViewModelModule module, AppConfig appConfig1) {
    return us.i_2.e(module.createAppConfigModel(appConfig1));
  }

  @Override
  public AppNameProvider get() {
    return provide(module, provider.get());
  }
}
