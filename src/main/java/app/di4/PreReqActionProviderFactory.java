/*
 * Supplies a StringStore by calling AppModule.providePreReqActionProvider with a
 * LessonContentView, a ReviewHost and an AnalyticsTracker. get() resolves the three providers in
 * that order and passes the instances to the module in one call. It returns the result only if it
 * is not null; otherwise checkNotNullFromProvides throws NullPointerException.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.core.StringStore;
import app.review.prompt.ReviewHost;
import app.alnoro.LessonContentView;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PreReqActionProviderFactory implements Factory<StringStore> {
   private final AppModule module;

   private final Provider<LessonContentView> lessonContentViewProvider;

   private final Provider<ReviewHost> reviewHostProvider;

   private final Provider<AnalyticsTracker> analyticsTrackerProvider;

   /**
    * Stores the module and the providers without resolving anything.
    */
   public PreReqActionProviderFactory(AppModule module, Provider<LessonContentView> lessonContentViewProvider,
                                      Provider<ReviewHost> reviewHostProvider,
                                      Provider<AnalyticsTracker> analyticsTrackerProvider) {
      this.module = module;
      this.lessonContentViewProvider = lessonContentViewProvider;
      this.reviewHostProvider = reviewHostProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   /**
    * No result is kept between calls, so each request runs all three lookups and the module again;
    * a provider that throws stops the later lookups, because arguments are evaluated left to
    * right.
    */
   @Override
   public StringStore get() {
      return Preconditions.checkNotNullFromProvides(
          module.providePreReqActionProvider(lessonContentViewProvider.get(), reviewHostProvider.get(),
              analyticsTrackerProvider.get()));
   }

   public static PreReqActionProviderFactory create(AppModule module,
                                                    Provider<LessonContentView> lessonContentViewProvider,
                                                    Provider<ReviewHost> reviewHostProvider,
                                                    Provider<AnalyticsTracker> analyticsTrackerProvider) {
      return new PreReqActionProviderFactory(module, lessonContentViewProvider, reviewHostProvider,
          analyticsTrackerProvider);
   }

   /**
    * Same module call, with instances the caller has already resolved.
    */
   public static StringStore proxyProvide(AppModule module, LessonContentView lessonContentView,
                                          ReviewHost reviewHost, AnalyticsTracker analyticsTracker) {
      return Preconditions.checkNotNullFromProvides(module.providePreReqActionProvider(lessonContentView, reviewHost, analyticsTracker));
   }
}
