/*
 * Assembles a ContentActionResolver from seven dependencies by calling
 * AppModule.provideRedboxCoordinator. The constructor or the static create stores the module and
 * one provider per parameter. get() then resolves all seven providers in the order the module
 * method lists them (SelnoToFlow, SelnoToFlowCoordinator, EmotionsFlow, ActivityRepository,
 * LessonContentView, StringStore, TherapyActivityOrchestrator) and hands them over in one call.
 * The result passes through checkNotNullFromProvides, so a null from the module surfaces as a
 * NullPointerException rather than reaching the caller.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import app.core.StringStore;
import app.recordflow.EmotionsFlow;
import app.recordflow.SelnoToFlow;
import app.recordflow.SelnoToFlowCoordinator;
import app.alnoro.LessonContentView;
import coordinator.TherapyActivityOrchestrator;
import content.action.ContentActionResolver;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppComponentFactory implements Factory<ContentActionResolver> {
   /**
    * The module whose provideRedboxCoordinator method does the actual construction; this class
    * adds only the provider lookups and the null check.
    */
   private final AppModule module;

   /**
    * Each provider field feeds exactly one argument of provideRedboxCoordinator and is queried
    * once per get() call.
    */
   private final Provider<SelnoToFlow> selnoToFlowProvider;

   private final Provider<SelnoToFlowCoordinator> selnoToFlowCoordinatorProvider;

   private final Provider<EmotionsFlow> emotionsFlowProvider;

   private final Provider<ActivityRepository> activityRepositoryProvider;

   private final Provider<LessonContentView> lessonContentViewProvider;

   private final Provider<StringStore> stringStoreProvider;

   private final Provider<TherapyActivityOrchestrator> orchestratorProvider;

   /**
    * Stores references only; no provider is queried until get() runs, so building the factory does
    * not build any dependency.
    */
   public AppComponentFactory(AppModule module, Provider<SelnoToFlow> selnoToFlowProvider,
                              Provider<SelnoToFlowCoordinator> selnoToFlowCoordinatorProvider,
                              Provider<EmotionsFlow> emotionsFlowProvider,
                              Provider<ActivityRepository> activityRepositoryProvider,
                              Provider<LessonContentView> lessonContentViewProvider,
                              Provider<StringStore> stringStoreProvider,
                              Provider<TherapyActivityOrchestrator> orchestratorProvider) {
      this.module = module;
      this.selnoToFlowProvider = selnoToFlowProvider;
      this.selnoToFlowCoordinatorProvider = selnoToFlowCoordinatorProvider;
      this.emotionsFlowProvider = emotionsFlowProvider;
      this.activityRepositoryProvider = activityRepositoryProvider;
      this.lessonContentViewProvider = lessonContentViewProvider;
      this.stringStoreProvider = stringStoreProvider;
      this.orchestratorProvider = orchestratorProvider;
   }

   /**
    * Providers are called left to right, as Java evaluates arguments; if one of them throws, the
    * ones after it are never queried and the module is not called.
    */
   @Override
   public ContentActionResolver get() {
      // Each request for a ContentActionResolver therefore also triggers fresh lookups on all
      // seven providers; whether those return shared instances depends on how each provider was
      // built, not on this class.
      return Preconditions.checkNotNullFromProvides(
          module.provideRedboxCoordinator(
              selnoToFlowProvider.get(),
              selnoToFlowCoordinatorProvider.get(),
              emotionsFlowProvider.get(),
              activityRepositoryProvider.get(),
              lessonContentViewProvider.get(),
              stringStoreProvider.get(),
              orchestratorProvider.get()));
   }

   /**
    * Takes the same arguments in the same order as the constructor, which it calls directly.
    */
   public static AppComponentFactory create(AppModule module, Provider<SelnoToFlow> selnoToFlowProvider,
                                            Provider<SelnoToFlowCoordinator> selnoToFlowCoordinatorProvider,
                                            Provider<EmotionsFlow> emotionsFlowProvider,
                                            Provider<ActivityRepository> activityRepositoryProvider,
                                            Provider<LessonContentView> lessonContentViewProvider,
                                            Provider<StringStore> stringStoreProvider,
                                            Provider<TherapyActivityOrchestrator> orchestratorProvider) {
      return new AppComponentFactory(module, selnoToFlowProvider, selnoToFlowCoordinatorProvider,
          emotionsFlowProvider, activityRepositoryProvider, lessonContentViewProvider, stringStoreProvider,
          orchestratorProvider);
   }

   /**
    * Takes instances that are already resolved, so no provider is queried. The module call and the
    * checkNotNullFromProvides step are the same as in get().
    */
   public static ContentActionResolver proxyProvide(AppModule module, SelnoToFlow selnoToFlow,
                                                    SelnoToFlowCoordinator selnoToFlowCoordinator,
                                                    EmotionsFlow emotionsFlow,
                                                    ActivityRepository activityRepository,
                                                    LessonContentView lessonContentView, StringStore stringStore,
                                                    TherapyActivityOrchestrator orchestrator) {
      return Preconditions.checkNotNullFromProvides(module.provideRedboxCoordinator(selnoToFlow, selnoToFlowCoordinator, emotionsFlow,
          activityRepository, lessonContentView, stringStore, orchestrator));
   }
}
