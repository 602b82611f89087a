/*
 * Produces a SettingsSource for the Dagger graph from ViewModelModule.createSettingsViewModel, fed
 * by a SettingsRepository and TherapyPreferences. Construction stores the module and the two
 * providers. get() resolves both and calls the static provideInstance, which rejects a null module
 * result with NullPointerException.
 */
package app.di4;

import app.settings.SettingsRepository;
import app.therapy3.TherapyPreferences;
import settings.SettingsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a SettingsSource via createSettingsViewModel from a SettingsRepository and
 * TherapyPreferences.
 */
public final class SettingsViewModelFactory implements Factory<SettingsSource> {
  private final ViewModelModule module;

  /**
   * Held as a Provider, so nothing is resolved until get(). Whether each call gets the same
   * repository depends on the supplied Provider.
   */
  private final javax.inject.Provider<SettingsRepository> firstProvider;

  private final javax.inject.Provider<TherapyPreferences> secondProvider;

  public SettingsViewModelFactory(ViewModelModule module, javax.inject.Provider<SettingsRepository> firstProvider,
      javax.inject.Provider<TherapyPreferences> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SettingsViewModelFactory create(ViewModelModule module,
      javax.inject.Provider<SettingsRepository> firstProvider, javax.inject.Provider<TherapyPreferences> secondProvider) {
    return new SettingsViewModelFactory(module, firstProvider, secondProvider);
  }

  public static SettingsSource provideInstance(ViewModelModule module,
      SettingsRepository firstProvider, TherapyPreferences secondProvider) {
    return Preconditions.checkNotNullFromProvides(module.createSettingsViewModel(firstProvider, secondProvider));
  }

  @Override
  public SettingsSource get() {
    // The repository is resolved before the preferences because arguments are evaluated left to
    // right.
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
