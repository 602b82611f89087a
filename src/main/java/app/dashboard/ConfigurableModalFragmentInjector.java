/*
 * Assigns an AppConfig to the appConfig field of a ConfigurableModalFragment; a later call
 * replaces the earlier value.
 */
package app.dashboard;

import app.config.AppConfig;

import com.evratia.android.app.ui.dashboard.ConfigurableModalFragment;

public final class ConfigurableModalFragmentInjector {
  public static void injectAppConfig(ConfigurableModalFragment instance, AppConfig appContextProvider) {
    instance.appConfig = appContextProvider;
  }
}
