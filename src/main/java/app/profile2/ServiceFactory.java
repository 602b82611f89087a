/*
 * Supplies ProfileContentManager objects by pulling a ProfileRepository, a LessonContentView and
 * the Application from three providers and passing them to the manager's constructor.
 */
package app.profile2;

import android.app.Application;

import app.alnoro.LessonContentView;

import app.profile.ProfileRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<ProfileContentManager> {
  /**
   * Supplies the ProfileRepository, even though the field is named serviceProvider. The mapping is
   * fixed by the argument order in get().
   */
  private final Provider<ProfileRepository> serviceProvider;

  private final Provider<LessonContentView> clientProvider;

  private final Provider<Application> applicationProvider;

  public ServiceFactory(Provider<ProfileRepository> serviceProvider,
                        Provider<LessonContentView> clientProvider,
                        Provider<Application> applicationProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ServiceFactory create(Provider<ProfileRepository> serviceProvider,
                                      Provider<LessonContentView> clientProvider,
                                      Provider<Application> applicationProvider) {
    return new ServiceFactory(serviceProvider, clientProvider, applicationProvider);
  }

  /**
   * Builds the manager directly from dependencies the caller already holds, without going through
   * any provider.
   */
  public static ProfileContentManager newInstance(ProfileRepository profileRepository,
                                                  LessonContentView lessonContentView,
                                                  Application application) {
    return new ProfileContentManager(
        profileRepository, lessonContentView, application);
  }

  @Override
  public ProfileContentManager get() {
    // Each call asks all three providers again, so the result is a new manager every time.
    return newInstance(serviceProvider.get(), clientProvider.get(), applicationProvider.get());
  }
}
