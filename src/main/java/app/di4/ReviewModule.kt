/*
 * Assembles in-app review prompting. A Play ReviewManager is wrapped by PlayStoreReviewManager
 * along with crash reporting and analytics, and ReviewCoordinator uses that wrapper together with
 * the app version and user preferences behind the ReviewHost binding.
 */
package app.di4

import android.app.Application
import app.analytics.AnalyticsTracker
import app.core.SemanticVersion
import app.feature.CrashReporter
import app.review.prompt.PlayStoreReviewManager
import app.review.prompt.ReviewCoordinator
import app.review.prompt.ReviewDialogController
import app.review.prompt.ReviewHost
import app.config.AppConfig
import app.config.Environment
import app.therapy3.TherapyPreferences
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ReviewModule {

    /**
     * Callers inject ReviewHost and see only that interface, not ReviewCoordinator.
     */
    @Provides
    @Singleton
    fun provideReviewService(
        userState: TherapyPreferences,
        reviewManagerInterface: ReviewDialogController,
        eventRouter: AnalyticsTracker
    ): ReviewHost {
        // The version is a literal here, as it also is in NetworkModule's BaseUrlResolver, so the
        // two places are edited separately.
        return ReviewCoordinator(
            reviewManagerInterface,
            SemanticVersion("3.9.0"),
            userState,
            eventRouter
        )
    }

    /**
     * ReviewManagerFactory.create needs the Application. The MOCK environment has no Play Store to
     * ask: Play's own FakeReviewManager answers there.
     */
    @Provides
    fun providePlayReviewManager(application: Application, appConfiguration: AppConfig): ReviewManager =
        if (appConfiguration.environment != Environment.MOCK) ReviewManagerFactory.create(application) else FakeReviewManager(application)

    /**
     * As a singleton, the review manager is created only once.
     */
    @Provides
    @Singleton
    fun provideReviewManager(
        crashReporter: CrashReporter,
        reviewManager: ReviewManager,
        eventRouter: AnalyticsTracker
    ): ReviewDialogController {
        // PlayStoreReviewManager receives whichever ReviewManager was chosen above, so in MOCK it
        // talks to FakeReviewManager and never reaches the Play Store.
        return PlayStoreReviewManager(
            crashReporter,
            reviewManager,
            eventRouter
        )
    }
}
