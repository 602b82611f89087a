/*
 * Builds a LessonContentView from four dependencies through AppModule.provideTherapyStateManager.
 * The constructor, or create with the same parameters in the same order, stores the module and one
 * provider per dependency. get() queries them in the order TherapyRepository,
 * TherapyContextRepository, TherapyStateStore, LessonProgress, then calls the module once with all
 * four. The result passes through checkNotNullFromProvides, so a null from the module surfaces as
 * a NullPointerException; proxyProvide offers the same call for instances already resolved.
 */
package app.di4;

import app.alnoro.LessonContentView;
import app.alnoro.LessonProgress;
import therapy2.TherapyRepository;
import therapy2.TherapyStateStore;
import therapy.context.TherapyContextRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TherapyStateManagerFactory implements Factory<LessonContentView> {
   private final AppModule module;

   /**
    * Each of the four providers feeds one module argument and is queried once per get() call.
    */
   private final Provider<TherapyRepository> therapyRepositoryProvider;

   private final Provider<TherapyContextRepository> therapyContextRepositoryProvider;

   private final Provider<TherapyStateStore> therapyStateStoreProvider;

   private final Provider<LessonProgress> lessonProgressProvider;

   /**
    * No dependency is built here; lookups wait until get().
    */
   public TherapyStateManagerFactory(AppModule module, Provider<TherapyRepository> therapyRepositoryProvider,
                                     Provider<TherapyContextRepository> therapyContextRepositoryProvider,
                                     Provider<TherapyStateStore> therapyStateStoreProvider,
                                     Provider<LessonProgress> lessonProgressProvider) {
      this.module = module;
      this.therapyRepositoryProvider = therapyRepositoryProvider;
      this.therapyContextRepositoryProvider = therapyContextRepositoryProvider;
      this.therapyStateStoreProvider = therapyStateStoreProvider;
      this.lessonProgressProvider = lessonProgressProvider;
   }

   /**
    * Arguments are evaluated left to right, so if one provider throws, the providers after it are
    * not queried and the module is not called; otherwise every call builds through the module
    * again, since nothing is cached here.
    */
   @Override
   public LessonContentView get() {
      return Preconditions.checkNotNullFromProvides(
          module.provideTherapyStateManager(
              therapyRepositoryProvider.get(), therapyContextRepositoryProvider.get(),
              therapyStateStoreProvider.get(), lessonProgressProvider.get()));
   }

   public static TherapyStateManagerFactory create(AppModule module,
                                                   Provider<TherapyRepository> therapyRepositoryProvider,
                                                   Provider<TherapyContextRepository> therapyContextRepositoryProvider,
                                                   Provider<TherapyStateStore> therapyStateStoreProvider,
                                                   Provider<LessonProgress> lessonProgressProvider) {
      return new TherapyStateManagerFactory(module, therapyRepositoryProvider, therapyContextRepositoryProvider,
          therapyStateStoreProvider, lessonProgressProvider);
   }

   public static LessonContentView proxyProvide(AppModule module, TherapyRepository therapyRepository,
                                                TherapyContextRepository therapyContextRepository,
                                                TherapyStateStore therapyStateStore, LessonProgress lessonProgress) {
      return Preconditions.checkNotNullFromProvides(module.provideTherapyStateManager(therapyRepository, therapyContextRepository,
          therapyStateStore, lessonProgress));
   }
}
