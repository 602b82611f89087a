/*
 * Creates IxleLorViewModel objects. get() pulls an IxleLorSource and an AnalyticsTracker, builds
 * the view model with them, then passes it and an AppConfig to FieldInjector.injectField before
 * returning it. Unlike the list variant, the source comes before the tracker in the fields, the
 * factory constructor and the view model constructor.
 */
package app.alnoro.listener;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.ixlelor.IxleLorSource;
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IxleLorViewModelFactory implements Factory<IxleLorViewModel> {
  private final Provider<IxleLorSource> reminderProvider;

  private final Provider<AnalyticsTracker> ownerProvider;

  private final Provider<AppConfig> membersInjector;

  public IxleLorViewModelFactory(Provider<IxleLorSource> reminderProvider,
      Provider<AnalyticsTracker> ownerProvider, Provider<AppConfig> membersInjector) {
    this.reminderProvider = reminderProvider;
    this.ownerProvider = ownerProvider;
    this.membersInjector = membersInjector;
  }

  public static IxleLorViewModelFactory create(
      Provider<IxleLorSource> reminderProvider, Provider<AnalyticsTracker> ownerProvider,
      Provider<AppConfig> membersInjector) {
    return new IxleLorViewModelFactory(reminderProvider, ownerProvider, membersInjector);
  }

  /**
   * Builds the view model without the AppConfig step done in get().
   */
  public static IxleLorViewModel newInstance(IxleLorSource reminder,
      AnalyticsTracker owner) {
    return new IxleLorViewModel(reminder, owner);
  }

  @Override
  public IxleLorViewModel get() {
    // Each call gets fresh values from both providers and builds a new view model.
    IxleLorViewModel instance = newInstance(reminderProvider.get(), ownerProvider.get());
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
