/*
 * Factory that builds an AppNameProvider from AppConfig by delegating to
 * ViewModelModule.createAppConfigModel, with get() resolving the provider and calling the static
 * provide.
 */
package app.di4;

import app.appname.AppNameProvider;
import app.config.AppConfig;

/**
 * Supplies AppNameProvider through ViewModelModule.createAppConfigModel. The single AppConfig
 * dependency is fetched on every get() and passed straight through.
 */
public final class AppConfigModelFactory implements dagger.internal.Factory<AppNameProvider> {
  private final ViewModelModule module;

  private final javax.inject.Provider<AppConfig> provider;

  public AppConfigModelFactory(ViewModelModule module, javax.inject.Provider<AppConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AppConfigModelFactory create(ViewModelModule module, javax.inject.Provider<AppConfig> provider) {
    return new AppConfigModelFactory(module, provider);
  }

  public static AppNameProvider provide(ViewModelModule module, AppConfig appConfig1) {
    // A null return from createAppConfigModel is rejected by checkNotNullFromProvides with an
    // exception instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAppConfigModel(appConfig1));
  }

  @Override
  public AppNameProvider get() {
    // Nothing is cached here; repeated calls invoke the module method again.
    return provide(module, provider.get());
  }
}
