/*
 * Dagger module that binds each screen-facing interface to a concrete implementation, building it
 * from dependencies Dagger resolves through other bindings. None of these providers carries a
 * scope annotation, so Dagger calls the method again for each injection point and every caller
 * gets a new instance. Several implementations take the same LessonContentView, ProfileRepository,
 * TherapyRepository or ActivityRepository inputs, so whether they share one object depends on the
 * scope of those inputs' own bindings.
 */
package app.di4

import app.activity.repository.ActivityRepository
import app.appname.AppNameProvider
import app.appname.TriggeredAppNameProvider
import app.config.AppConfig
import app.analytics.AnalyticsTracker
import authentication.AuthenticationRepository
import app.ixlelor.IxleLorListProvider
import app.ixlelor.IxleLorHeaderProvider
import app.ixlelor.IxleLorListSource
import app.ixlelor.IxleLorMvpView
import app.ixlelor.IxleLorProvider
import app.ixlelor.IxleLorSource
import app.profile.ProfileRepository
import app.profile2.ProfileContentComponent
import app.profile2.ProfileContentProvider
import app.profile2.ProfileSummaryState
import app.profile2.TargetMenuDataSourceImpl
import app.settings.SettingsRepository
import app.alnoro.LessonContentView
import therapy2.TherapyRepository
import app.therapy3.TherapyPreferences
import practice.IxleLorRepository
import dagger.Module
import dagger.Provides
import settings.SettingsPresenter
import settings.SettingsSource

@Module
class ViewModelModule {

    /**
     * Each request for AppNameProvider wraps the injected AppConfig in a new
     * TriggeredAppNameProvider.
     */
    @Provides
    fun createAppConfigModel(appConfiguration: AppConfig): AppNameProvider =
        TriggeredAppNameProvider(appConfiguration)

    @Provides
    fun createActivityViewModel(
        activityRepository: ActivityRepository,
        authRepository: AuthenticationRepository,
        eventRouter: AnalyticsTracker
    ): IxleLorSource =
        IxleLorProvider(activityRepository, authRepository, eventRouter)

    @Provides
    fun createTherapyViewModel(
        therapyRepository: TherapyRepository,
        profileRepository: ProfileRepository,
        therapyStateManager: LessonContentView
    ): ProfileContentComponent =
        ProfileSummaryState(profileRepository, therapyRepository, therapyStateManager)

    @Provides
    fun createProfileViewModel(
        profileRepository: ProfileRepository,
        therapyStateManager: LessonContentView
    ): ProfileContentProvider =
        TargetMenuDataSourceImpl(profileRepository, therapyStateManager)

    /**
     * The TherapyPreferences instance goes in as SettingsPresenter's second argument; the
     * parameter name has no effect on Dagger's lookup, which uses the type alone.
     */
    @Provides
    fun createSettingsViewModel(
        settingsRepository: SettingsRepository,
        userStateModule: TherapyPreferences
    ): SettingsSource =
        SettingsPresenter(settingsRepository, userStateModule)

    @Provides
    fun createActivityStateViewModel(
        activityRepository: ActivityRepository,
        therapyStateManager: LessonContentView
    ): IxleLorListSource =
        IxleLorListProvider(activityRepository, therapyStateManager)

    /**
     * All three arguments are passed to IxleLorHeaderProvider in the same order they
     * arrive.
     */
    @Provides
    fun createIxleLorViewModel(
        ixleLorRepository: IxleLorRepository,
        therapyRepository: TherapyRepository,
        therapyStateManager: LessonContentView
    ): IxleLorMvpView =
        IxleLorHeaderProvider(
            ixleLorRepository,
            therapyRepository,
            therapyStateManager
        )
}
