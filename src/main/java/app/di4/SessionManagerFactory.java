/*
 * Supplies a DiarySymptomSource to the Dagger graph by calling AppModule.provideSessionManager
 * with values taken from three providers. The constructor or create only records the module and
 * the providers. get() resolves them and delegates to the static provideInstance, whose null check
 * makes a null module result throw NullPointerException.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import app.alnoro.LessonContentView;
import authentication.AuthenticationRepository;
import app.diary2.DiarySymptomSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a DiarySymptomSource via AppModule.provideSessionManager from lesson, activity and
 * authentication inputs.
 */
public final class SessionManagerFactory implements Factory<DiarySymptomSource> {
  private final AppModule module;

  /**
   * The LessonContentView provider type also feeds ProfileViewModelFactory,
   * TherapyAuthStateFactory, TherapyCoordinatorFactory and TherapyViewModelFactory. Whether they
   * share one instance depends on the Provider passed in.
   */
  private final javax.inject.Provider<LessonContentView> firstProvider;

  private final javax.inject.Provider<ActivityRepository> secondProvider;

  private final javax.inject.Provider<AuthenticationRepository> thirdProvider;

  public SessionManagerFactory(AppModule module, javax.inject.Provider<LessonContentView> firstProvider,
      javax.inject.Provider<ActivityRepository> secondProvider,
      javax.inject.Provider<AuthenticationRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SessionManagerFactory create(AppModule module,
      javax.inject.Provider<LessonContentView> firstProvider, javax.inject.Provider<ActivityRepository> secondProvider,
      javax.inject.Provider<AuthenticationRepository> thirdProvider) {
    return new SessionManagerFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Parameter order follows provideSessionManager: LessonContentView first, then
   * ActivityRepository, then AuthenticationRepository.
   */
  public static DiarySymptomSource provideInstance(AppModule module,
      LessonContentView firstProvider, ActivityRepository secondProvider,
      AuthenticationRepository thirdProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public DiarySymptomSource get() {
    // Each call fetches values from all three providers in lesson, activity, authentication order,
    // because Java evaluates arguments left to right. This class keeps no result between calls.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
