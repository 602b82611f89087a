/*
 * Dagger factory for TimePickerWidgetViewModel: each get() resolves a DiarySymptomSource, builds a
 * new view model with it, then passes the instance and an AppConfig to FieldInjector.injectField
 * before returning it.
 */
package app.ui.timepicker;

import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.diary2.DiarySymptomSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgressTrackerFactory implements Factory<TimePickerWidgetViewModel> {
  private final Provider<DiarySymptomSource> clientProvider;

  private final Provider<AppConfig> membersInjector;

  public ProgressTrackerFactory(Provider<DiarySymptomSource> clientProvider,
      Provider<AppConfig> membersInjector) {
    this.clientProvider = clientProvider;
    this.membersInjector = membersInjector;
  }

  public static ProgressTrackerFactory create(Provider<DiarySymptomSource> clientProvider,
      Provider<AppConfig> membersInjector) {
    return new ProgressTrackerFactory(clientProvider, membersInjector);
  }

  /**
   * Builds the view model from the source only, without the AppConfig step that get() adds.
   */
  public static TimePickerWidgetViewModel newInstance(DiarySymptomSource client) {
    return new TimePickerWidgetViewModel(client);
  }

  @Override
  public TimePickerWidgetViewModel get() {
    // Source is resolved and the view model constructed before AppConfig is requested.
    TimePickerWidgetViewModel instance = newInstance(clientProvider.get());
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
