/*
 * get() resolves one ActivityRepository and passes it to ActivityModule.provideActivityStore. It
 * returns the BelvotiaViewModel2 only after checkNotNullFromProvides has confirmed it is not null.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import app.renbeno.BelvotiaViewModel2;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a BelvotiaViewModel2 built by ActivityModule.provideActivityStore from one
 * ActivityRepository.
 */
public final class UnitFactory implements Factory<BelvotiaViewModel2> {
   private final ActivityModule module;

   private final Provider<ActivityRepository> activityRepositoryProvider;

   /**
    * Stores references; the repository is not requested until get().
    */
   public UnitFactory(ActivityModule module, Provider<ActivityRepository> activityRepositoryProvider) {
      this.module = module;
      this.activityRepositoryProvider = activityRepositoryProvider;
   }

   /**
    * Runs the lookup and the module on every call; no view model is kept between calls.
    */
   @Override
   public BelvotiaViewModel2 get() {
      return Preconditions.checkNotNullFromProvides(module.provideActivityStore(activityRepositoryProvider.get()));
   }

   public static UnitFactory create(ActivityModule module, Provider<ActivityRepository> activityRepositoryProvider) {
      return new UnitFactory(module, activityRepositoryProvider);
   }

   /**
    * Same module call for a repository already in hand; null still throws NullPointerException.
    */
   public static BelvotiaViewModel2 proxyProvide(ActivityModule module, ActivityRepository activityRepository) {
      return Preconditions.checkNotNullFromProvides(module.provideActivityStore(activityRepository));
   }
}
