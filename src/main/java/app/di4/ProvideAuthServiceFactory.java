/*
 * Supplies a ReviewDialogController from ReviewModule.provideReviewManager, which takes a
 * CrashReporter, a review manager built from the Application, and an AnalyticsTracker. Unlike the
 * other inputs, the review manager has no provider of its own, so provide builds it with
 * ReviewManagerFactory.create on every call.
 */
package app.di4;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.feature.CrashReporter;
import app.review.prompt.ReviewDialogController;
import com.google.android.play.core.review.ReviewManagerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAuthServiceFactory implements Factory<ReviewDialogController> {
  private final ReviewModule module;

  private final Provider<CrashReporter> settingsProvider;

  /**
   * The Application is used only to create the review manager and is never handed to the module
   * itself.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideAuthServiceFactory(ReviewModule module,
      Provider<CrashReporter> settingsProvider,
      Provider<Application> applicationProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideAuthServiceFactory create(ReviewModule module,
      Provider<CrashReporter> settingsProvider,
      Provider<Application> applicationProvider, Provider<AnalyticsTracker> clockProvider) {
    return new ProvideAuthServiceFactory(module, settingsProvider, applicationProvider, clockProvider);
  }

  public static ReviewDialogController provide(ReviewModule instance, CrashReporter settings,
      Application application, AnalyticsTracker clock) {
    // The review manager is created before provideReviewManager runs and goes between settings and
    // clock in its arguments; a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideReviewManager(settings, ReviewManagerFactory.create(application), clock));
  }

  @Override
  public ReviewDialogController get() {
    return provide(module, settingsProvider.get(), applicationProvider.get(), clockProvider.get());
  }
}
