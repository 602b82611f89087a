/*
 * Sets the two injected fields of a ProgressSummaryFragment: the ProgressCoordinator and the
 * DefaultBindingFactory stored in widgetMapper.
 */
package app.progress.viewmodel;

import app.navigation3.ProgressCoordinator;
import app.widget.DefaultBindingFactory;
import com.evratia.android.app.ui.progress.summary.ProgressSummaryFragment;

public final class ProgressSummaryFragmentInjector {
  /**
   * Writes straight into the fragment's field, replacing any earlier value.
   */
  public static void setSummaryState(ProgressSummaryFragment instance, ProgressCoordinator progressCoordinator) {
    instance.progressCoordinator = progressCoordinator;
  }

  public static void setSummaryBinder(ProgressSummaryFragment instance, DefaultBindingFactory widgetMapper) {
    instance.widgetMapper = widgetMapper;
  }
}
