/*
 * Stores the AnalyticsTracker in the eventRouter field of a TherapyViewerActivity by direct
 * assignment, with no checks.
 */
package content.action;

import app.analytics.AnalyticsTracker;
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity;

public final class TherapyViewerInjector {
  public static void injectViewerFactory(TherapyViewerActivity instance, 
      AnalyticsTracker analyticsTracker) {
    instance.eventRouter = analyticsTracker;
  }
}
