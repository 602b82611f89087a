/*
 * Static setters that write a TherapyCoordinator, an AnalyticsTracker and a DefaultBindingFactory
 * into DashboardFragment's fields, one per method; those fields must be visible from this package,
 * and each call overwrites the previous value.
 */
package app.dashboard;

import app.analytics.AnalyticsTracker;
import app.navigation3.TherapyCoordinator;
import app.widget.DefaultBindingFactory;

import com.evratia.android.app.ui.dashboard.DashboardFragment;

public final class DashboardFragmentInjector {
  public static void injectDashboardCoordinator(DashboardFragment instance,
      TherapyCoordinator dashboardCoordinator) {
    instance.dashboardCoordinator = dashboardCoordinator;
  }

  public static void injectEventRouter(DashboardFragment instance, AnalyticsTracker eventRouter) {
    instance.eventRouter = eventRouter;
  }

  public static void injectWidgetMapper(DashboardFragment instance,
      DefaultBindingFactory widgetMapper) {
    instance.widgetMapper = widgetMapper;
  }
}
