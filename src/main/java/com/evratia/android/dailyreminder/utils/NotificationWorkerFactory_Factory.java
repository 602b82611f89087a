/*
 * Supplies NotificationWorker.NotificationWorkerFactory through Dagger's Factory interface. The
 * constructor and create only store three providers, and nothing is resolved until get(). get()
 * reads each provider and passes the results to newInstance, so every get() call constructs a new
 * NotificationWorkerFactory.
 */
package com.evratia.android.dailyreminder.utils;

import app.therapy3.TherapyPreferences;

import app.context.di.ActivityProvider;
import app.context.di.DailyReminderScheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory class to include dependencies to the Notification Worker.
 */
public final class NotificationWorkerFactory_Factory implements Factory<NotificationWorker.NotificationWorkerFactory> {
  /**
   * These are held unresolved; each one is read only inside get(), once per call.
   */
  private final Provider<TherapyPreferences> therapyPreferencesProvider;
  private final Provider<DailyReminderScheduler> dailyReminderSchedulerProvider;
  private final Provider<ActivityProvider> activityProvider;

  public NotificationWorkerFactory_Factory(Provider<TherapyPreferences> therapyPreferencesProvider,
                                           Provider<DailyReminderScheduler> dailyReminderSchedulerProvider,
                                           Provider<ActivityProvider> activityProvider) {
    this.therapyPreferencesProvider = therapyPreferencesProvider;
    this.dailyReminderSchedulerProvider = dailyReminderSchedulerProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same argument order; the providers are
   * stored, not called.
   */
  public static NotificationWorkerFactory_Factory create(Provider<TherapyPreferences> therapyPreferencesProvider,
                                                         Provider<DailyReminderScheduler> dailyReminderSchedulerProvider,
                                                         Provider<ActivityProvider>activityProvider) {
    return new NotificationWorkerFactory_Factory(therapyPreferencesProvider, dailyReminderSchedulerProvider, activityProvider);
  }

  /**
   * Takes already-resolved values, so a caller that holds the three objects can build the factory
   * without any providers.
   */
  public static NotificationWorker.NotificationWorkerFactory newInstance(TherapyPreferences therapyPreferences,
                                                                         DailyReminderScheduler dailyReminderScheduler,
                                                                         ActivityProvider activityProvider) {
    return new NotificationWorker.NotificationWorkerFactory(therapyPreferences, dailyReminderScheduler, activityProvider);
  }

  @Override
  public NotificationWorker.NotificationWorkerFactory get() {
    // Providers are read in the order preferences, scheduler, activity provider, which matches
    // newInstance's parameters.
    return newInstance(therapyPreferencesProvider.get(), dailyReminderSchedulerProvider.get(),
        activityProvider.get());
  }
}
