package app.ui.timepicker;

import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.diary2.DiarySymptomSource;
import inject.InstanceFactory;
import provider.InstanceProvider;

/**
 * Produces a TimePickerWidgetViewModel despite its name, with one new instance per get().
 */
public final class ProgressTrackerFactory implements InstanceFactory<TimePickerWidgetViewModel> {
  private final InstanceProvider<DiarySymptomSource> clientProvider;

  private final InstanceProvider<AppConfig> membersInjector;

  public ProgressTrackerFactory(InstanceProvider<DiarySymptomSource> clientProvider,
      InstanceProvider<AppConfig> membersInjector) {
    this.clientProvider = clientProvider;
    this.membersInjector = membersInjector;
  }

  public static ProgressTrackerFactory create(InstanceProvider<DiarySymptomSource> clientProvider,
      InstanceProvider<AppConfig> membersInjector) {
    return new ProgressTrackerFactory(clientProvider, membersInjector);
  }

  /**
   * The AppConfig field is left unset, because only get() injects it.
   */
  public static TimePickerWidgetViewModel newInstance(DiarySymptomSource client) {
    return new TimePickerWidgetViewModel(client);
  }

  @Override
  public TimePickerWidgetViewModel get() {
    TimePickerWidgetViewModel instance = newInstance(clientProvider.get());
    // This runs after the constructor returns, so the constructor cannot use the AppConfig field.
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
