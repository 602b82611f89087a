package app.di4;

import app.activity.repository.ActivityRepository;
import app.alnoro.LessonContentView;
import authentication.AuthenticationRepository;
import app.diary2.DiarySymptomSource;
import us.e_2;
import us.i_2;

/**
 * Yields a DiarySymptomSource via AppModule.provideSessionManager from lesson, activity and
 * authentication inputs.
 */
public final class CoreGProviderFactory implements e_2<DiarySymptomSource> {
  private final AppModule module;

  private final du.a_2<LessonContentView> firstProvider;

  private final du.a_2<ActivityRepository> secondProvider;

  private final du.a_2<AuthenticationRepository> thirdProvider;

  public CoreGProviderFactory(AppModule module, du.a_2<LessonContentView> firstProvider,
      du.a_2<ActivityRepository> secondProvider,
      du.a_2<AuthenticationRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static CoreGProviderFactory create(AppModule module,
      du.a_2<LessonContentView> firstProvider, du.a_2<ActivityRepository> secondProvider,
      du.a_2<AuthenticationRepository> thirdProvider) {
    return new CoreGProviderFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Parameter order follows provideSessionManager: LessonContentView first, then
   * ActivityRepository, then AuthenticationRepository.
   */
  public static DiarySymptomSource provideInstance(AppModule module,
      LessonContentView firstProvider, ActivityRepository secondProvider,
      AuthenticationRepository thirdProvider) {
    return i_2.e(module.provideSessionManager(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public DiarySymptomSource get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
