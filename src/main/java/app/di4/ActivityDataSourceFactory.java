/*
 * Builds an AlnoRoViewModel2 on demand: get() pulls one ActivityRepository from its provider,
 * hands it to the held ActivityModule, and rejects a null result.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import renlatec.AlnoRoViewModel2;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AlnoRoViewModel2 that ActivityModule.provideActivityDataSource builds from an
 * ActivityRepository.
 */
public final class ActivityDataSourceFactory implements Factory<AlnoRoViewModel2> {
   private final ActivityModule module;

   /**
    * Queried once per get() call, so each view model is built from whatever instance this provider
    * returns at that moment.
    */
   private final Provider<ActivityRepository> activityRepositoryProvider;

   public ActivityDataSourceFactory(ActivityModule module, Provider<ActivityRepository> activityRepositoryProvider) {
      this.module = module;
      this.activityRepositoryProvider = activityRepositoryProvider;
   }

   @Override
   public AlnoRoViewModel2 get() {
      return Preconditions.checkNotNullFromProvides(module.provideActivityDataSource(activityRepositoryProvider.get()));
   }

   public static ActivityDataSourceFactory create(ActivityModule module,
                                                  Provider<ActivityRepository> activityRepositoryProvider) {
      return new ActivityDataSourceFactory(module, activityRepositoryProvider);
   }

   /**
    * Same module call as get(), but with a repository the caller already holds; a null from the
    * module throws NullPointerException.
    */
   public static AlnoRoViewModel2 proxyProvide(ActivityModule module, ActivityRepository activityRepository) {
      return Preconditions.checkNotNullFromProvides(module.provideActivityDataSource(activityRepository));
   }
}
