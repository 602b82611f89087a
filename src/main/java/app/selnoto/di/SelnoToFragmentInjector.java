package app.selnoto.di;

import app.coordinator.SelnoToCoordinator2;
import app.widget.DefaultBindingFactory;

import com.evratia.android.app.ui.selnoto.list.SelnoToFragment;

/**
 * Sets fields on SelnoToFragment from another package, so both must stay public. Each call
 * overwrites the previous value.
 */
public final class SelnoToFragmentInjector {
  public static void injectAppWidgetMapper(SelnoToFragment instance,
      DefaultBindingFactory appWidgetMapper) {
    instance.appWidgetMapper = appWidgetMapper;
  }

  public static void injectSelnoToCoordinator(SelnoToFragment instance,
      SelnoToCoordinator2 selnoToCoordinator) {
    instance.selnoToCoordinator = selnoToCoordinator;
  }
}
