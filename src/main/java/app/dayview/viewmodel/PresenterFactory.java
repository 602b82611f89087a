/*
 * Builds a DayViewViewModel for dependency injection from ten Provider handles, one per
 * constructor argument. Each get() call pulls one value from every provider and hands them, in a
 * fixed order, to newInstance, which calls the view model constructor. create() and the public
 * constructor are interchangeable ways to build the factory, and newInstance lets code that
 * already holds the dependencies skip the providers. Nothing is cached here, so whether two view
 * models share a dependency depends on how each Provider is scoped.
 */
package app.dayview.viewmodel;

import app.activity.repository.ActivityRepository;

import app.callback2.ActivityCallback;

import app.context.di.DailyReminderScheduler;

import app.analytics.AnalyticsTracker;

import dayview.repository.DayViewRepository;

import app.state.ComponentSource;

import app.state.ContentStateSource;

import app.therapy3.TherapyPreferences;

import authentication.BannerRepository;

import therapy.context.ContentModelLocator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<DayViewViewModel> {
  /**
   * The field names do not describe what the providers supply (this one yields the
   * DayViewRepository). The position in the call inside get(), not the name, decides which
   * constructor parameter each provider fills.
   */
  private final Provider<DayViewRepository> sessionProvider;

  private final Provider<ContentModelLocator> tokenProvider;

  private final Provider<ActivityCallback> apiProvider;

  private final Provider<ContentStateSource> storageProvider;

  private final Provider<ComponentSource> cacheProvider;

  private final Provider<BannerRepository> clientProvider;

  private final Provider<TherapyPreferences> networkProvider;

  private final Provider<AnalyticsTracker> eventsProvider;

  private final Provider<DailyReminderScheduler> settingsProvider;

  private final Provider<ActivityRepository> logProvider;

  /**
   * Only stores the providers and never calls them, so no dependency is created until get() runs.
   */
  public PresenterFactory(Provider<DayViewRepository> sessionProvider,
                          Provider<ContentModelLocator> tokenProvider,
                          Provider<ActivityCallback> apiProvider,
                          Provider<ContentStateSource> storageProvider,
                          Provider<ComponentSource> cacheProvider,
                          Provider<BannerRepository> clientProvider,
                          Provider<TherapyPreferences> networkProvider,
                          Provider<AnalyticsTracker> eventsProvider,
                          Provider<DailyReminderScheduler> settingsProvider,
                          Provider<ActivityRepository> logProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.networkProvider = networkProvider;
    this.eventsProvider = eventsProvider;
    this.settingsProvider = settingsProvider;
    this.logProvider = logProvider;
  }

  /**
   * Static equivalent of the constructor that returns a new factory around the same ten providers.
   */
  public static PresenterFactory create(Provider<DayViewRepository> sessionProvider,
                                        Provider<ContentModelLocator> tokenProvider,
                                        Provider<ActivityCallback> apiProvider,
                                        Provider<ContentStateSource> storageProvider,
                                        Provider<ComponentSource> cacheProvider,
                                        Provider<BannerRepository> clientProvider,
                                        Provider<TherapyPreferences> networkProvider,
                                        Provider<AnalyticsTracker> eventsProvider,
                                        Provider<DailyReminderScheduler> settingsProvider,
                                        Provider<ActivityRepository> logProvider) {
    return new PresenterFactory(sessionProvider, tokenProvider, apiProvider, storageProvider, cacheProvider, clientProvider, networkProvider, eventsProvider, settingsProvider, logProvider);
  }

  /**
   * Argument order must match the DayViewViewModel constructor exactly, because several of these
   * types could be confused if two positions were swapped.
   */
  public static DayViewViewModel newInstance(DayViewRepository dayRepository,
                                             ContentModelLocator contentModelLocator,
                                             ActivityCallback activityCallback,
                                             ContentStateSource contentStateSource,
                                             ComponentSource componentSource,
                                             BannerRepository bannerRepository,
                                             TherapyPreferences therapyPreferences,
                                             AnalyticsTracker analyticsTracker,
                                             DailyReminderScheduler dailyReminderScheduler,
                                             ActivityRepository activityRepository) {
    return new DayViewViewModel(dayRepository, contentModelLocator, activityCallback, contentStateSource, componentSource, bannerRepository, therapyPreferences, analyticsTracker, dailyReminderScheduler, activityRepository);
  }

  @Override
  public DayViewViewModel get() {
    // Calls each provider exactly once per view model, left to right in parameter order. If any
    // provider throws, the exception propagates and no view model is returned.
    return newInstance(sessionProvider.get(), tokenProvider.get(), apiProvider.get(), storageProvider.get(), cacheProvider.get(), clientProvider.get(), networkProvider.get(), eventsProvider.get(), settingsProvider.get(), logProvider.get());
  }
}
