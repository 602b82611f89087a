/*
 * Produces a BelvotiaEditViewModel each time get() is called. It resolves a LessonContentView and
 * an ActivityRepository from two providers and passes them, in that order, to
 * ActivityModule.provideActivityUseCase. A null result from the module becomes a
 * NullPointerException through checkNotNullFromProvides, so callers never receive null.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import app.renbeno.BelvotiaEditViewModel;
import app.alnoro.LessonContentView;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the BelvotiaEditViewModel from ActivityModule.provideActivityUseCase, which needs a
 * LessonContentView and an ActivityRepository.
 */
public final class ActivityUseCaseFactory implements Factory<BelvotiaEditViewModel> {
   private final ActivityModule module;

   private final Provider<LessonContentView> lessonContentViewProvider;

   private final Provider<ActivityRepository> activityRepositoryProvider;

   public ActivityUseCaseFactory(ActivityModule module, Provider<LessonContentView> lessonContentViewProvider,
                                 Provider<ActivityRepository> activityRepositoryProvider) {
      this.module = module;
      this.lessonContentViewProvider = lessonContentViewProvider;
      this.activityRepositoryProvider = activityRepositoryProvider;
   }

   /**
    * The lesson view provider is queried before the repository provider, matching the module's
    * parameter order; no result is cached here, so each call runs the module again.
    */
   @Override
   public BelvotiaEditViewModel get() {
      return Preconditions.checkNotNullFromProvides(
          module.provideActivityUseCase(lessonContentViewProvider.get(), activityRepositoryProvider.get()));
   }

   public static ActivityUseCaseFactory create(ActivityModule module,
                                               Provider<LessonContentView> lessonContentViewProvider,
                                               Provider<ActivityRepository> activityRepositoryProvider) {
      return new ActivityUseCaseFactory(module, lessonContentViewProvider, activityRepositoryProvider);
   }

   /**
    * Skips both providers for callers that already hold the two instances.
    */
   public static BelvotiaEditViewModel proxyProvide(ActivityModule module, LessonContentView lessonContentView,
                                                     ActivityRepository activityRepository) {
      return Preconditions.checkNotNullFromProvides(module.provideActivityUseCase(lessonContentView, activityRepository));
   }
}
