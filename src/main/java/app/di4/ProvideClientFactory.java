/*
 * get() resolves a Context and hands it to the static provide, which forwards it to the module, so
 * the module and one provider are the only state.
 */
package app.di4;

import android.content.Context;
import app.navigation.SettingsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a SettingsNavigator through CoordinatorModule.provideSettingsNavigator, passing the Context
 * its provider returns.
 */
public final class ProvideClientFactory implements Factory<SettingsNavigator> {
  private final CoordinatorModule module;

  /**
   * Queried once per get(), and this class keeps neither the Context nor the navigator between
   * calls.
   */
  private final Provider<Context> contextProvider;

  public ProvideClientFactory(CoordinatorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideClientFactory create(CoordinatorModule module,
      Provider<Context> contextProvider) {
    return new ProvideClientFactory(module, contextProvider);
  }

  public static SettingsNavigator provide(CoordinatorModule instance, Context context) {
    // A null navigator from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideSettingsNavigator(context));
  }

  @Override
  public SettingsNavigator get() {
    return provide(module, contextProvider.get());
  }
}
