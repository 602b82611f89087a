/*
 * Supplies a ReviewHost from ReviewModule.provideReviewService, which takes a TherapyPreferences,
 * a ReviewDialogController and an AnalyticsTracker from three providers. get() resolves the three
 * providers, then hands the values to the static provide, which calls the module and rejects a
 * null result.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.review.prompt.ReviewDialogController;
import app.review.prompt.ReviewHost;
import app.therapy3.TherapyPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAuthClientFactory implements Factory<ReviewHost> {
  private final ReviewModule module;

  /**
   * Holds the TherapyPreferences, which is passed first to provideReviewService.
   */
  private final Provider<TherapyPreferences> httpProvider;

  /**
   * Holds the ReviewDialogController, the same type ProvideAuthServiceFactory supplies.
   */
  private final Provider<ReviewDialogController> credentialsProvider;

  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideAuthClientFactory(ReviewModule module,
      Provider<TherapyPreferences> httpProvider,
      Provider<ReviewDialogController> credentialsProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.httpProvider = httpProvider;
    this.credentialsProvider = credentialsProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideAuthClientFactory create(ReviewModule module,
      Provider<TherapyPreferences> httpProvider,
      Provider<ReviewDialogController> credentialsProvider,
      Provider<AnalyticsTracker> clockProvider) {
    return new ProvideAuthClientFactory(module, httpProvider, credentialsProvider, clockProvider);
  }

  public static ReviewHost provide(ReviewModule instance, TherapyPreferences http,
      ReviewDialogController credentials, AnalyticsTracker clock) {
    return Preconditions.checkNotNull(instance.provideReviewService(http, credentials, clock));
  }

  @Override
  public ReviewHost get() {
    // Java evaluates arguments left to right, so the providers are queried in declared order, and
    // if one throws, the module is not called.
    return provide(module, httpProvider.get(), credentialsProvider.get(), clockProvider.get());
  }
}
