/*
 * Assigns an app.widget DefaultBindingFactory straight to the appWidgetMapper field of a
 * TherapyContentFragment, with no checks.
 */
package content.action;

import app.widget.DefaultBindingFactory;
import com.evratia.android.therapyviewer.ui.TherapyContentFragment;

public final class TherapyContentInjector {
  public static void injectContentPresenter(TherapyContentFragment instance, DefaultBindingFactory providerMapper) {
    instance.appWidgetMapper = providerMapper;
  }
}
