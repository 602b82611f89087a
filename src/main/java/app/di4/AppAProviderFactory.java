package app.di4;

import app.settings.SettingsRepository;
import app.therapy3.TherapyPreferences;
import settings.SettingsSource;
import us.e_2;
import us.i_2;

/**
 * Yields a SettingsSource via createSettingsViewModel from a SettingsRepository and
 * TherapyPreferences.
 */
public final class AppAProviderFactory implements e_2<SettingsSource> {
  private final ViewModelModule module;

  private final du.a_2<SettingsRepository> firstProvider;

  private final du.a_2<TherapyPreferences> secondProvider;

  public AppAProviderFactory(ViewModelModule module, du.a_2<SettingsRepository> firstProvider,
      du.a_2<TherapyPreferences> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static AppAProviderFactory create(ViewModelModule module,
      du.a_2<SettingsRepository> firstProvider, du.a_2<TherapyPreferences> secondProvider) {
    return new AppAProviderFactory(module, firstProvider, secondProvider);
  }

  public static SettingsSource provideInstance(ViewModelModule module,
      SettingsRepository firstProvider, TherapyPreferences secondProvider) {
    return i_2.e(module.createSettingsViewModel(firstProvider, secondProvider));
  }

  @Override
  public SettingsSource get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
