package app.alnoro.listener;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.ixlelor.IxleLorListSource;
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorAllViewModel;
import inject.InstanceFactory;
import provider.InstanceProvider;

/**
 * Each get() creates a new IxleLorAllViewModel. The tracker and the reminder list source
 * go into the constructor, and AppConfig is set afterwards.
 */
public final class IxleLorAllViewModelFactory implements InstanceFactory<IxleLorAllViewModel> {
  private final InstanceProvider<AnalyticsTracker> ownerProvider;

  private final InstanceProvider<IxleLorListSource> reminderProvider;

  private final InstanceProvider<AppConfig> membersInjector;

  public IxleLorAllViewModelFactory(InstanceProvider<AnalyticsTracker> ownerProvider,
      InstanceProvider<IxleLorListSource> reminderProvider, InstanceProvider<AppConfig> membersInjector) {
    this.ownerProvider = ownerProvider;
    this.reminderProvider = reminderProvider;
    this.membersInjector = membersInjector;
  }

  public static IxleLorAllViewModelFactory create(InstanceProvider<AnalyticsTracker> ownerProvider,
      InstanceProvider<IxleLorListSource> reminderProvider, InstanceProvider<AppConfig> membersInjector) {
    return new IxleLorAllViewModelFactory(ownerProvider, reminderProvider, membersInjector);
  }

  /**
   * The AppConfig field is not set here, only in get().
   */
  public static IxleLorAllViewModel newInstance(AnalyticsTracker owner,
      IxleLorListSource reminder) {
    return new IxleLorAllViewModel(owner, reminder);
  }

  @Override
  public IxleLorAllViewModel get() {
    IxleLorAllViewModel instance = newInstance(ownerProvider.get(), reminderProvider.get());
    // Field injection follows construction, so the field is unset while the constructor runs.
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
