/*
 * Sets an app.widget DefaultBindingFactory on a MoreInfoBottomSheetDialogFragment by assigning its
 * appWidgetMapper field directly, with no null check.
 */
package content.action;

import app.widget.DefaultBindingFactory;
import com.evratia.android.therapyviewer.ui.MoreInfoBottomSheetDialogFragment;

public final class MoreInfoFragmentInjector {
  public static void injectInfoPresenter(MoreInfoBottomSheetDialogFragment instance, DefaultBindingFactory providerMapper) {
    instance.appWidgetMapper = providerMapper;
  }
}
