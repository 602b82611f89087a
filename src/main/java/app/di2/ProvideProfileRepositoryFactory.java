/*
 * Supplies a ProfileRepository through RepositoryModule.provideDashboardRepository, from eight
 * inputs: the RegistrationRepository, a SnorkelApiService, the TherapyCache, a BannerRepository, a
 * PrescriptionService, the Application, a LessonContentView and the AuthenticationRepository. The
 * constructor and create() only keep the module and the holders. get() calls each holder once, in
 * that order, and passes the results through the static method. A null from the module is turned
 * into a NullPointerException, and nothing is cached between calls.
 */
package app.di2;

import android.app.Application;

import app.banner2.BannerRepository;

import app.profile.ProfileRepository;

import app.alnoro.LessonContentView;

import app.therapy.cache.TherapyCache;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import com.evratia.android.api.SnorkelApiService;
import service.PrescriptionService;

public final class ProvideProfileRepositoryFactory implements dagger.internal.Factory<ProfileRepository> {
    private final RepositoryModule module;
    /**
     * Supplies the RegistrationRepository, the first module argument.
     */
    private final javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider;
    /**
     * Holder of the SnorkelApiService, kept under the name deviceSourceProvider and passed second.
     */
    private final javax.inject.Provider<SnorkelApiService> deviceSourceProvider;
    private final javax.inject.Provider<TherapyCache> therapyCacheProvider;
    private final javax.inject.Provider<BannerRepository> bannerRepositoryProvider;
    /**
     * Holder of the PrescriptionService, kept as profileSourceProvider and passed fifth.
     */
    private final javax.inject.Provider<PrescriptionService> profileSourceProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    /**
     * Holder of the LessonContentView, passed seventh, just before the AuthenticationRepository.
     */
    private final javax.inject.Provider<LessonContentView> lessonContentViewProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

    /**
     * Stores all nine references as given; no holder is called and none is checked for null.
     */
    public ProvideProfileRepositoryFactory(RepositoryModule module, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<SnorkelApiService> deviceSourceProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider, javax.inject.Provider<PrescriptionService> profileSourceProvider, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LessonContentView> lessonContentViewProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        this.module = module;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.deviceSourceProvider = deviceSourceProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
        this.profileSourceProvider = profileSourceProvider;
        this.applicationProvider = applicationProvider;
        this.lessonContentViewProvider = lessonContentViewProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    }

    public static ProvideProfileRepositoryFactory create(RepositoryModule module, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<SnorkelApiService> deviceSourceProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider, javax.inject.Provider<PrescriptionService> profileSourceProvider, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<LessonContentView> lessonContentViewProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        return new ProvideProfileRepositoryFactory(module, registrationRepositoryProvider, deviceSourceProvider, therapyCacheProvider, bannerRepositoryProvider, profileSourceProvider, applicationProvider, lessonContentViewProvider, authenticationRepositoryProvider);
    }

    /**
     * Static form for ready instances; the eight values reach the module in the same order. A null
     * module throws before the null-result check.
     */
    public static ProfileRepository provideProfileRepository(RepositoryModule module, RegistrationRepository registrationRepository, SnorkelApiService deviceSource, TherapyCache therapyCache, BannerRepository bannerRepository, PrescriptionService profileSource, Application application, LessonContentView lessonContentView, AuthenticationRepository authenticationRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDashboardRepository(registrationRepository, deviceSource, therapyCache, bannerRepository, profileSource, application, lessonContentView, authenticationRepository));
    }

    @Override
    public ProfileRepository get() {
        // The eight holder calls run left to right on every get(); a throw from any of them stops
        // the rest and skips the module.
        return provideProfileRepository(this.module, this.registrationRepositoryProvider.get(), this.deviceSourceProvider.get(), this.therapyCacheProvider.get(), this.bannerRepositoryProvider.get(), this.profileSourceProvider.get(), this.applicationProvider.get(), this.lessonContentViewProvider.get(), this.authenticationRepositoryProvider.get());
    }
}
