/*
 * Assigns an AnalyticsTracker, a SettingsFlow and a DefaultBindingFactory to a SettingsFragment,
 * one static method per field. Because this class sits in another package, those fields must be
 * public for the assignments to compile.
 */
package di.settings;

import app.analytics.AnalyticsTracker;

import app.navigation3.SettingsFlow;

import app.widget.DefaultBindingFactory;

import com.evratia.android.app.ui.profile.settings.SettingsFragment;

public final class SettingsFragment_MembersInjector {
  public static void injectEventRouter(SettingsFragment instance, AnalyticsTracker eventRouter) {
    instance.eventRouter = eventRouter;
  }

  public static void injectSettingsCoordinator(SettingsFragment instance,
                                               SettingsFlow settingsCoordinator) {
    instance.settingsCoordinator = settingsCoordinator;
  }

  public static void injectWidgetMapper(SettingsFragment instance,
                                        DefaultBindingFactory widgetMapper) {
    instance.widgetMapper = widgetMapper;
  }
}
