/*
 * Each get() resolves an AnalyticsTracker and then an IxleLorListSource, passes both to the
 * IxleLorAllViewModel constructor, and only then resolves AppConfig and hands it with the instance
 * to FieldInjector.injectField. The static create and newInstance mirror the constructor and the
 * construction step for callers that bypass get().
 */
package app.alnoro.listener;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.ixlelor.IxleLorListSource;
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorAllViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new IxleLorAllViewModel. The tracker and the reminder list source
 * go into the constructor, and AppConfig is set afterwards.
 */
public final class IxleLorAllViewModelFactory implements Factory<IxleLorAllViewModel> {
  private final Provider<AnalyticsTracker> ownerProvider;

  private final Provider<IxleLorListSource> reminderProvider;

  private final Provider<AppConfig> membersInjector;

  public IxleLorAllViewModelFactory(Provider<AnalyticsTracker> ownerProvider,
      Provider<IxleLorListSource> reminderProvider, Provider<AppConfig> membersInjector) {
    this.ownerProvider = ownerProvider;
    this.reminderProvider = reminderProvider;
    this.membersInjector = membersInjector;
  }

  public static IxleLorAllViewModelFactory create(Provider<AnalyticsTracker> ownerProvider,
      Provider<IxleLorListSource> reminderProvider, Provider<AppConfig> membersInjector) {
    return new IxleLorAllViewModelFactory(ownerProvider, reminderProvider, membersInjector);
  }

  /**
   * Skips the FieldInjector step that get() adds, so an instance from here has not been given an
   * AppConfig.
   */
  public static IxleLorAllViewModel newInstance(AnalyticsTracker owner,
      IxleLorListSource reminder) {
    return new IxleLorAllViewModel(owner, reminder);
  }

  @Override
  public IxleLorAllViewModel get() {
    // Tracker first, then list source, matching the constructor order; a fresh value is requested
    // from each provider on every call.
    IxleLorAllViewModel instance = newInstance(ownerProvider.get(), reminderProvider.get());
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
