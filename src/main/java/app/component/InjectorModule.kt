/*
 * Declares the Dagger entries for screen injection, view model creation and background workers.
 * Each @ContributesAndroidInjector method makes dagger.android generate a subcomponent for its
 * return type so that class can be member-injected at runtime. Each @Binds @IntoMap method adds
 * one ViewModelKey-keyed entry to a multibound map of ViewModel bindings, and
 * ViewModelProvider.Factory resolves to DaggerViewModelFactory. The companion adds worker
 * factories to a second map keyed by WorkerKey and wraps that map in a DelegatingWorkerFactory.
 * Nothing here depends on the order in which members are declared.
 */
package app.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.ListenableWorker
import app.context.di.ActivityProvider
import app.context.di.DailyReminderScheduler
import app.context.di.WorkerFactory
import app.di2.DaggerViewModelFactory
import app.therapy3.TherapyPreferences
import app.worker.DelegatingWorkerFactory
import com.evratia.android.dailyreminder.utils.NotificationWorker
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import javax.inject.Provider
import kotlin.reflect.KClass

@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * Worker keys are unwrapped the same way into Class<out ListenableWorker>, which is the key type
 * the companion's workerFactory parameter asks for.
 */
@MapKey
annotation class WorkerKey(val value: KClass<out ListenableWorker>)

/**
 * The injectors of the activities, fragments and service that inject themselves, the view models that
 * DaggerViewModelFactory builds, and the workers that DelegatingWorkerFactory builds.
 */
@Module
abstract class InjectorModule {
    /**
     * dagger.android picks an injector by the exact runtime class of the object being injected, so
     * a subclass of a listed activity needs its own entry. These methods take no parameters and
     * are never called by name.
     */
    @ContributesAndroidInjector abstract fun mainActivity(): com.evratia.android.app.ui.MainActivity
    @ContributesAndroidInjector abstract fun activityHostActivity(): com.evratia.android.app.ui.ActivityHostActivity
    /**
     * Each return type is written fully qualified, so adding a target needs no import, only that
     * the class be visible to this module at compile time.
     */
    @ContributesAndroidInjector abstract fun therapyViewerActivity(): com.evratia.android.therapyviewer.ui.TherapyViewerActivity
    @ContributesAndroidInjector abstract fun editBelvotiaActivity(): com.evratia.android.app.ui.belvotia.edit.EditBelvotiaActivity
    /**
     * An activity and the fragment it hosts, such as EditEmotionRecordActivity and
     * EditEmotionsFragment further down, are separate entries, and injecting one never injects the
     * other.
     */
    @ContributesAndroidInjector abstract fun editEmotionRecordActivity(): com.evratia.android.app.ui.emotions.edit.EditEmotionRecordActivity
    @ContributesAndroidInjector abstract fun redboxEmotionRecordActivity(): com.evratia.android.app.ui.emotions.redbox.RedboxEmotionRecordActivity
    @ContributesAndroidInjector abstract fun editSelnoToActivity(): com.evratia.android.app.ui.selnoto.edit.EditSelnoToActivity
    @ContributesAndroidInjector abstract fun redboxAlternativeSelnoToActivity(): com.evratia.android.app.ui.selnoto.alternative.redbox.RedboxAlternativeSelnoToActivity
    @ContributesAndroidInjector abstract fun alternativeSelnoToActivity(): com.evratia.android.app.ui.selnoto.alternative.AlternativeSelnoToActivity
    @ContributesAndroidInjector abstract fun redboxSelnoToActivity(): com.evratia.android.app.ui.selnoto.redbox.RedboxSelnoToActivity
    @ContributesAndroidInjector abstract fun alnoRoActivity(): com.evratia.android.app.ui.alnoro.configurable.AlnoRoActivity
    @ContributesAndroidInjector abstract fun webviewActivity(): com.evratia.android.webactivity.WebviewActivity
    @ContributesAndroidInjector abstract fun mediaPlayerActivity(): com.evratia.android.mediaplayer.MediaPlayerActivity
    @ContributesAndroidInjector abstract fun combinedGoalTrackerActivity(): com.evratia.android.beldebex.CombinedGoalTrackerActivity
    @ContributesAndroidInjector abstract fun journalExamplesActivity(): com.evratia.android.core.ui.view.JournalExamplesActivity
    @ContributesAndroidInjector abstract fun transcriptActivity(): com.evratia.android.core.ui.view.TranscriptActivity
    /**
     * The Service is contributed with the same annotation as the activities and fragments, and its
     * return type alone decides which object the injector serves.
     */
    @ContributesAndroidInjector abstract fun evratiaFirebaseService(): com.evratia.android.app.manager.playstore.EvratiaFirebaseService
    @ContributesAndroidInjector abstract fun eatingBelvotiaFragment(): com.evratia.android.app.ui.belvotia.EatingBelvotiaFragment
    @ContributesAndroidInjector abstract fun symptomBelvotiaFragment(): com.evratia.android.app.ui.belvotia.SymptomBelvotiaFragment
    @ContributesAndroidInjector abstract fun sleepBelvotiaFragment(): com.evratia.android.app.ui.belvotia.SleepBelvotiaFragment
    @ContributesAndroidInjector abstract fun dailyActivityBelvotiaFragment(): com.evratia.android.app.ui.belvotia.DailyActivityBelvotiaFragment
    @ContributesAndroidInjector abstract fun exerciseBelvotiaFragment(): com.evratia.android.app.ui.belvotia.ExerciseBelvotiaFragment
    /**
     * ConfigurableAlnoRoFragment and AlnoRoFragment are two keys, and listing one does not cover
     * the other whatever their class relationship.
     */
    @ContributesAndroidInjector abstract fun configurableAlnoRoFragment(): com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoFragment
    @ContributesAndroidInjector abstract fun alnoRoFragment(): com.evratia.android.app.ui.alnoro.AlnoRoFragment
    @ContributesAndroidInjector abstract fun therapyContentFragment(): com.evratia.android.therapyviewer.ui.TherapyContentFragment
    @ContributesAndroidInjector abstract fun addGoalsFragment(): com.evratia.android.app.ui.belvotia.edit.add.AddGoalsFragment
    @ContributesAndroidInjector abstract fun editBelvotiaFragment(): com.evratia.android.app.ui.belvotia.edit.EditBelvotiaFragment
    @ContributesAndroidInjector abstract fun profileFragment(): com.evratia.android.app.ui.profile.ProfileFragment
    @ContributesAndroidInjector abstract fun manageAccountFragment(): com.evratia.android.app.ui.profile.settings.manageAccount.ManageAccountFragment
    @ContributesAndroidInjector abstract fun notificationListFragment(): com.evratia.android.app.ui.profile.settings.notifications.NotificationListFragment
    @ContributesAndroidInjector abstract fun settingsFragment(): com.evratia.android.app.ui.profile.settings.SettingsFragment
    @ContributesAndroidInjector abstract fun profileContentMenuFragment(): com.evratia.android.app.ui.profile.ProfileContentMenuFragment
    @ContributesAndroidInjector abstract fun profileContentFragment(): com.evratia.android.app.ui.profile.ProfileContentFragment
    @ContributesAndroidInjector abstract fun progressSummaryFragment(): com.evratia.android.app.ui.progress.summary.ProgressSummaryFragment
    @ContributesAndroidInjector abstract fun progressDetailFragment(): com.evratia.android.app.ui.progress.detail.ProgressDetailFragment
    @ContributesAndroidInjector abstract fun editEmotionsFragment(): com.evratia.android.app.ui.emotions.edit.EditEmotionsFragment
    @ContributesAndroidInjector abstract fun redboxEmotionRecordFragment(): com.evratia.android.app.ui.emotions.redbox.RedboxEmotionRecordFragment
    @ContributesAndroidInjector abstract fun processEmotionsListFragment(): com.evratia.android.app.ui.emotions.list.ProcessEmotionsListFragment
    @ContributesAndroidInjector abstract fun toolkitFragment(): com.evratia.android.app.ui.toolkit.ToolkitFragment
    @ContributesAndroidInjector abstract fun onboardingFragment(): com.evratia.android.app.ui.onboarding.OnboardingFragment
    @ContributesAndroidInjector internal abstract fun dashboardFragment(): com.evratia.android.app.ui.dashboard.DashboardFragment
    @ContributesAndroidInjector abstract fun getFullAccessModalFragment(): com.evratia.android.app.ui.dashboard.gating.GetFullAccessModalFragment
    @ContributesAndroidInjector abstract fun editSelnoToFragment(): com.evratia.android.app.ui.selnoto.edit.EditSelnoToFragment
    @ContributesAndroidInjector abstract fun redboxAlternativeSelnoToFragment(): com.evratia.android.app.ui.selnoto.alternative.redbox.RedboxAlternativeSelnoToFragment
    @ContributesAndroidInjector abstract fun alternativeSelnoToFragment(): com.evratia.android.app.ui.selnoto.alternative.AlternativeSelnoToFragment
    @ContributesAndroidInjector abstract fun redboxSelnoToFragment(): com.evratia.android.app.ui.selnoto.redbox.RedboxSelnoToFragment
    @ContributesAndroidInjector abstract fun selnoToFragment(): com.evratia.android.app.ui.selnoto.list.SelnoToFragment
    /**
     * An injector entry lets a fragment receive its fields, for example a
     * ViewModelProvider.Factory. The view models it then asks that factory for still need their
     * own map entries below.
     */
    @ContributesAndroidInjector abstract fun appInitFragment(): com.evratia.android.app.ui.appinit.AppInitFragment
    @ContributesAndroidInjector abstract fun forceUpdateFragment(): com.evratia.android.app.ui.appinit.ForceUpdateFragment
    /**
     * Dialog and bottom-sheet fragments are listed like full-screen ones, because injection does
     * not depend on how a fragment is shown.
     */
    @ContributesAndroidInjector abstract fun configurableModalFragment(): com.evratia.android.app.ui.dashboard.ConfigurableModalFragment
    @ContributesAndroidInjector abstract fun ixleLorModalFragment(): com.evratia.android.app.ui.practice.IxleLorModalFragment
    @ContributesAndroidInjector abstract fun configurableAlnoRoModalFragment(): com.evratia.android.app.ui.alnoro.configurable.modal.ConfigurableAlnoRoModalFragment
    @ContributesAndroidInjector abstract fun moreInfoBottomSheetDialogFragment(): com.evratia.android.therapyviewer.ui.MoreInfoBottomSheetDialogFragment
    @ContributesAndroidInjector abstract fun notificationTimeModalFragment(): com.evratia.android.app.ui.profile.settings.notifications.NotificationTimeModalFragment
    @ContributesAndroidInjector abstract fun hardGateModalFragment(): com.evratia.android.app.ui.dashboard.gating.HardGateModalFragment
    @ContributesAndroidInjector abstract fun softGateModalFragment(): com.evratia.android.app.ui.dashboard.gating.SoftGateModalFragment
    @ContributesAndroidInjector abstract fun ixleLorAllModalFragment(): com.evratia.android.app.ui.practice.IxleLorAllModalFragment
    @ContributesAndroidInjector abstract fun myGoalsContentFragment(): com.evratia.android.app.ui.practice.MyGoalsContentFragment
    @ContributesAndroidInjector abstract fun alnoRoMealModalFragment(): com.evratia.android.app.ui.alnoro.modal.AlnoRoMealModalFragment
    @ContributesAndroidInjector abstract fun alnoRoBathroomModalFragment(): com.evratia.android.app.ui.alnoro.modal.AlnoRoBathroomModalFragment
    /**
     * Classes outside the com.evratia.android tree, such as the journey map, are registered here
     * as well and are injected only while this module is part of the component.
     */
    @ContributesAndroidInjector abstract fun journeyMapFragment(): com.evratia.journeymap.JourneyMapFragment
    @ContributesAndroidInjector abstract fun authenticationFragment(): com.evratia.android.auth.ui.AuthenticationFragment
    @ContributesAndroidInjector abstract fun helpFragment(): com.evratia.android.app.ui.help.HelpFragment
    @ContributesAndroidInjector abstract fun alternativeThoughtModalFragment(): com.evratia.android.app.ui.selnoto.alternative.AlternativeThoughtModalFragment
    /**
     * A class with no injector entry anywhere in the component makes dagger.android throw when
     * injection is attempted, not when the app is built.
     */
    @ContributesAndroidInjector abstract fun dayviewFragment(): com.evratia.android.dayview.DayviewFragment

    @Binds abstract fun viewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
    @Binds @IntoMap @ViewModelKey(app.alnoro.viewmodel.AlnoRoViewModel2::class) abstract fun alnoRoBathroomModalViewModel(viewModel: app.alnoro.viewmodel.AlnoRoViewModel2): ViewModel
    @Binds @IntoMap @ViewModelKey(app.alnoro.viewmodel.AlnoRoMealModalViewModel::class) abstract fun alnoRoMealModalViewModel(viewModel: app.alnoro.viewmodel.AlnoRoMealModalViewModel): ViewModel
    /**
     * app.auth.viewmodels.AuthViewModel and auth.AuthViewModel, bound further down, share a simple
     * name but are different keys, so a request made with one never yields the other.
     */
    @Binds @IntoMap @ViewModelKey(app.auth.viewmodels.AuthViewModel::class) abstract fun authViewModel(viewModel: app.auth.viewmodels.AuthViewModel): ViewModel
    /**
     * Entries need not be grouped or sorted, but a key declared twice anywhere in the component,
     * even from another module, fails the build.
     */
    @Binds @IntoMap @ViewModelKey(app.auth.viewmodels.AuthWaitingViewModel::class) abstract fun authWaitingViewModel(viewModel: app.auth.viewmodels.AuthWaitingViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.auth.viewmodels.CreateAccountMoreFieldsViewModel::class) abstract fun createAccountMoreFieldsViewModel(viewModel: app.auth.viewmodels.CreateAccountMoreFieldsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.auth.viewmodels.CreateAccountViewModel::class) abstract fun createAccountViewModel(viewModel: app.auth.viewmodels.CreateAccountViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.auth.viewmodels.SignInViewModel::class) abstract fun signInViewModel(viewModel: app.auth.viewmodels.SignInViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.banner.BannerViewModel::class) abstract fun bannerViewModel(viewModel: app.banner.BannerViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.core.base.JournalExamplesViewModel::class) abstract fun journalExamplesViewModel(viewModel: app.core.base.JournalExamplesViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.dashboard.ConfigurableModalViewModel::class) abstract fun configurableModalViewModel(viewModel: app.dashboard.ConfigurableModalViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.dayview.viewmodel.DayViewViewModel::class) abstract fun dayViewViewModel(viewModel: app.dayview.viewmodel.DayViewViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.dialog.SessionActivityViewModel::class) abstract fun sessionActivityViewModel(viewModel: app.dialog.SessionActivityViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.dialog.SessionGateViewModel::class) abstract fun sessionGateViewModel(viewModel: app.dialog.SessionGateViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.diary.DiaryViewModel::class) abstract fun diaryViewModel(viewModel: app.diary.DiaryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotion.presenter.EmotionPageOnePresenter::class) abstract fun emotionPageOnePresenter(viewModel: app.emotion.presenter.EmotionPageOnePresenter): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotion.presenter.EmotionPageThreePresenter::class) abstract fun emotionPageThreePresenter(viewModel: app.emotion.presenter.EmotionPageThreePresenter): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotion.presenter.EmotionPageTwoPresenter::class) abstract fun emotionPageTwoPresenter(viewModel: app.emotion.presenter.EmotionPageTwoPresenter): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotion.presenter.EmotionRecordViewModel::class) abstract fun emotionRecordViewModel(viewModel: app.emotion.presenter.EmotionRecordViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotion.presenter.RedboxEmotionSummaryViewModel::class) internal abstract fun redboxEmotionSummaryViewModel(viewModel: app.emotion.presenter.RedboxEmotionSummaryViewModel): ViewModel
    /**
     * The app.emotions.edit set here is distinct from the app.emotion.presenter set above, and no
     * key class appears in both.
     */
    @Binds @IntoMap @ViewModelKey(app.emotions.edit.EditEmotionPageOneViewModel::class) abstract fun editEmotionPageOneViewModel(viewModel: app.emotions.edit.EditEmotionPageOneViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotions.edit.EditEmotionPageThreeViewModel::class) abstract fun editEmotionPageThreeViewModel(viewModel: app.emotions.edit.EditEmotionPageThreeViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotions.edit.EditEmotionPageTwoViewModel::class) abstract fun editEmotionPageTwoViewModel(viewModel: app.emotions.edit.EditEmotionPageTwoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotions.edit.EditEmotionSummaryViewModel::class) abstract fun editEmotionSummaryViewModel(viewModel: app.emotions.edit.EditEmotionSummaryViewModel): ViewModel
    /**
     * This method carries a 2 suffix because Dagger rejects two binding methods with the same name
     * in one module, while the different key class keeps the two EmotionRecordViewModel entries
     * apart.
     */
    @Binds @IntoMap @ViewModelKey(app.emotions.edit.EmotionRecordViewModel::class) abstract fun emotionRecordViewModel2(viewModel: app.emotions.edit.EmotionRecordViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.emotions2.ProcessEmotionsListViewModel::class) abstract fun processEmotionsListViewModel(viewModel: app.emotions2.ProcessEmotionsListViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.help.HelpViewModel::class) abstract fun helpViewModel(viewModel: app.help.HelpViewModel): ViewModel
    /**
     * The SelnoTo intro, page and summary view models exist in both app.selnoto and
     * app.selnoto.viewmodel, so these five entries and the five below are ten distinct keys that
     * can be requested side by side.
     */
    @Binds @IntoMap @ViewModelKey(app.selnoto.SelnoToIntroViewModel::class) abstract fun selnoToIntroViewModel(viewModel: app.selnoto.SelnoToIntroViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.SelnoToPageOneViewModel::class) abstract fun selnoToPageOneViewModel(viewModel: app.selnoto.SelnoToPageOneViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.SelnoToPageThreeViewModel::class) abstract fun selnoToPageThreeViewModel(viewModel: app.selnoto.SelnoToPageThreeViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.SelnoToPageTwoViewModel::class) abstract fun selnoToPageTwoViewModel(viewModel: app.selnoto.SelnoToPageTwoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.SelnoToSummaryViewModel::class) abstract fun selnoToSummaryViewModel(viewModel: app.selnoto.SelnoToSummaryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.viewmodel.SelnoToIntroViewModel::class) abstract fun selnoToIntroViewModel2(viewModel: app.selnoto.viewmodel.SelnoToIntroViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.viewmodel.SelnoToPageOneViewModel::class) abstract fun selnoToPageOneViewModel2(viewModel: app.selnoto.viewmodel.SelnoToPageOneViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.viewmodel.SelnoToPageThreeViewModel::class) abstract fun selnoToPageThreeViewModel2(viewModel: app.selnoto.viewmodel.SelnoToPageThreeViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.viewmodel.SelnoToPageTwoViewModel::class) abstract fun selnoToPageTwoViewModel2(viewModel: app.selnoto.viewmodel.SelnoToPageTwoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.selnoto.viewmodel.SelnoToSummaryViewModel::class) abstract fun selnoToSummaryViewModel2(viewModel: app.selnoto.viewmodel.SelnoToSummaryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.toolkit2.ToolkitLockedViewModel::class) abstract fun toolkitLockedViewModel(viewModel: app.toolkit2.ToolkitLockedViewModel): ViewModel
    /**
     * ActivityTypeController is bound as a ViewModel too, so it is obtained through the same
     * factory and map lookup as the screen view models.
     */
    @Binds @IntoMap @ViewModelKey(app.ui.main.ActivityTypeController::class) abstract fun activityTypeController(viewModel: app.ui.main.ActivityTypeController): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.main.MainActivityViewModel::class) abstract fun mainActivityViewModel(viewModel: app.ui.main.MainActivityViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.ActionViewModel::class) abstract fun actionViewModel(viewModel: app.ui.selnoto.ActionViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.AlternativeSelnoToPageTwoViewModel::class) abstract fun alternativeSelnoToPageTwoViewModel(viewModel: app.ui.selnoto.AlternativeSelnoToPageTwoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.AlternativeSelnoToSummaryViewModel::class) abstract fun alternativeSelnoToSummaryViewModel(viewModel: app.ui.selnoto.AlternativeSelnoToSummaryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.SelnoToHeaderViewModel::class) abstract fun selnoToHeaderViewModel(viewModel: app.ui.selnoto.SelnoToHeaderViewModel): ViewModel
    /**
     * The SelnoToPage…Fragment keys name app.ui.selnoto classes that, by this signature, are
     * ViewModel subtypes. They enter the same map and are created through the factory.
     */
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.SelnoToPageFiveFragment::class) abstract fun selnoToPageFiveFragment(viewModel: app.ui.selnoto.SelnoToPageFiveFragment): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.SelnoToPageFourFragment::class) abstract fun selnoToPageFourFragment(viewModel: app.ui.selnoto.SelnoToPageFourFragment): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.SelnoToPageOneFragment::class) abstract fun selnoToPageOneFragment(viewModel: app.ui.selnoto.SelnoToPageOneFragment): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.SelnoToPageSixFragment::class) abstract fun selnoToPageSixFragment(viewModel: app.ui.selnoto.SelnoToPageSixFragment): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.selnoto.SelnoToPageThreeFragment::class) abstract fun selnoToPageThreeFragment(viewModel: app.ui.selnoto.SelnoToPageThreeFragment): ViewModel
    @Binds @IntoMap @ViewModelKey(app.widgets.ProfileWidgetViewModel::class) abstract fun profileWidgetViewModel(viewModel: app.widgets.ProfileWidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.widgets.WidgetViewModel::class) abstract fun widgetViewModel(viewModel: app.widgets.WidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(appinit.AppInitViewModel::class) abstract fun appInitViewModel(viewModel: appinit.AppInitViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(appinit.AppUpdateViewModel::class) abstract fun appUpdateViewModel(viewModel: appinit.AppUpdateViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(auth.AuthViewModel::class) abstract fun authViewModel2(viewModel: auth.AuthViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.coordinator.delegate.viewmodel.GetFullAccessViewModel::class) abstract fun getFullAccessViewModel(viewModel: com.evratia.android.app.coordinator.delegate.viewmodel.GetFullAccessViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorAllViewModel::class) abstract fun ixleLorAllViewModel(viewModel: com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorAllViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorViewModel::class) abstract fun ixleLorViewModel(viewModel: com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.coordinator.delegate.viewmodel.MyGoalsContentViewModel::class) abstract fun myGoalsContentViewModel(viewModel: com.evratia.android.app.coordinator.delegate.viewmodel.MyGoalsContentViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel::class) abstract fun belvotiaViewModel(viewModel: com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel): ViewModel
    /**
     * This AlnoRoViewModel from com.evratia.android.app.ui.alnoro is a different key from
     * app.alnoro.viewmodel.AlnoRoViewModel2 at the top, and each entry builds only its own class.
     */
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.alnoro.AlnoRoViewModel::class) abstract fun alnoRoViewModel(viewModel: com.evratia.android.app.ui.alnoro.AlnoRoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel::class) abstract fun configurableAlnoRoViewModel(viewModel: com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.dashboard.DashboardViewModel::class) abstract fun dashboardViewModel(viewModel: com.evratia.android.app.ui.dashboard.DashboardViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.profile.ProfileViewModel::class) abstract fun profileViewModel(viewModel: com.evratia.android.app.ui.profile.ProfileViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.profile.settings.SettingsViewModel::class) abstract fun settingsViewModel(viewModel: com.evratia.android.app.ui.profile.settings.SettingsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.progress.detail.ProgressDetailViewModel::class) abstract fun progressDetailViewModel(viewModel: com.evratia.android.app.ui.progress.detail.ProgressDetailViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.progress.summary.ProgressSummaryViewModel::class) abstract fun progressSummaryViewModel(viewModel: com.evratia.android.app.ui.progress.summary.ProgressSummaryViewModel): ViewModel
    /**
     * The method name points at an activity, but both the key and the bound type are
     * selnoto.alternative.SelnoToProgressViewModel, so only a request for that class reaches this
     * entry.
     */
    @Binds @IntoMap @ViewModelKey(selnoto.alternative.SelnoToProgressViewModel::class) abstract fun redboxAlternativeSelnoToActivityViewModel(viewModel: selnoto.alternative.SelnoToProgressViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel::class) abstract fun selnoToListViewModel(viewModel: com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.mediaplayer.viewmodel.MediaPlayerViewModel::class) abstract fun mediaPlayerViewModel(viewModel: com.evratia.android.mediaplayer.viewmodel.MediaPlayerViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.toolkit.viewmodel.ToolkitViewModel::class) abstract fun toolkitViewModel(viewModel: com.evratia.android.toolkit.viewmodel.ToolkitViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(content.action.MoreInfoViewModel::class) abstract fun moreInfoViewModel(viewModel: content.action.MoreInfoViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(content.action.TherapyContentViewModel::class) abstract fun therapyContentViewModel(viewModel: content.action.TherapyContentViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(content.action.TherapyViewerViewModel::class) abstract fun therapyViewerViewModel(viewModel: content.action.TherapyViewerViewModel): ViewModel
    /**
     * NotificationWorker, from the dailyreminder package, is a ListenableWorker rather than a
     * ViewModel, so it is contributed through the WorkerKey map in the companion instead of here.
     */
    @Binds @IntoMap @ViewModelKey(dailyreminder.ui.DailyReminderViewModel::class) abstract fun dailyReminderViewModel(viewModel: dailyreminder.ui.DailyReminderViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(dailyreminder.ui.ReminderSettingsViewModel::class) abstract fun reminderSettingsViewModel(viewModel: dailyreminder.ui.ReminderSettingsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.beldebex.flow.GoalChecklistViewModel::class) abstract fun goalChecklistViewModel(viewModel: app.beldebex.flow.GoalChecklistViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.beldebex.flow.GoalCategorySelectViewModel::class) abstract fun goalCategorySelectViewModel(viewModel: app.beldebex.flow.GoalCategorySelectViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.beldebex.flow.GoalSelectViewModel::class) abstract fun goalSelectViewModel(viewModel: app.beldebex.flow.GoalSelectViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.beldebex.flow.GoalSelectSummaryViewModel::class) abstract fun goalSelectSummaryViewModel(viewModel: app.beldebex.flow.GoalSelectSummaryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(calendar2.CalendarViewModel::class) abstract fun calendarViewModel(viewModel: calendar2.CalendarViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(journeymap.JourneyMapViewModel::class) abstract fun journeyMapViewModel(viewModel: journeymap.JourneyMapViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(com.evratia.android.app.ui.onboarding.OnboardingViewModel::class) abstract fun onboardingViewModel(viewModel: com.evratia.android.app.ui.onboarding.OnboardingViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(renbeno.ui.EditBelvotiaViewModel::class) abstract fun editBelvotiaViewModel(viewModel: renbeno.ui.EditBelvotiaViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(renbeno.ui.UnsavedChangesDialogHelper::class) abstract fun unsavedChangesDialogHelper(viewModel: renbeno.ui.UnsavedChangesDialogHelper): ViewModel
    /**
     * belvotiaViewModel22 binds talsato.BelvotiaViewModel2, a different class from the com.evratia
     * BelvotiaViewModel above, so each has its own key. The method name only has to be unique
     * within this module.
     */
    @Binds @IntoMap @ViewModelKey(talsato.BelvotiaViewModel2::class) abstract fun belvotiaViewModel22(viewModel: talsato.BelvotiaViewModel2): ViewModel
    /**
     * The app.viewmodel4 entries from here on bind small item view models such as buttons,
     * entries, cells and lessons, and each one is fetched by its own class exactly like a screen
     * view model.
     */
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.ButtonItemViewModel::class) abstract fun buttonItemViewModel(viewModel: app.viewmodel4.ButtonItemViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.EmotionEmptyListViewModel::class) abstract fun emotionEmptyListViewModel(viewModel: app.viewmodel4.EmotionEmptyListViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.EntryViewModel::class) abstract fun entryViewModel(viewModel: app.viewmodel4.EntryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.InputStringViewModel::class) abstract fun inputStringViewModel(viewModel: app.viewmodel4.InputStringViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.JournalEntryViewModel::class) abstract fun journalEntryViewModel(viewModel: app.viewmodel4.JournalEntryViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.LessonViewModel::class) abstract fun lessonViewModel(viewModel: app.viewmodel4.LessonViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.MenuItemViewModel::class) abstract fun menuItemViewModel(viewModel: app.viewmodel4.MenuItemViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.ProgressViewModel::class) abstract fun progressViewModel(viewModel: app.viewmodel4.ProgressViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ui.form.SpacerViewModel::class) abstract fun spacerViewModel(viewModel: ui.form.SpacerViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.TextCellViewModel::class) abstract fun textCellViewModel(viewModel: app.viewmodel4.TextCellViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.TextContentViewModel::class) abstract fun textContentViewModel(viewModel: app.viewmodel4.TextContentViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.TextInputViewModel::class) abstract fun textInputViewModel(viewModel: app.viewmodel4.TextInputViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.TherapySessionViewModel::class) abstract fun therapySessionViewModel(viewModel: app.viewmodel4.TherapySessionViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.ActionSheetViewModel::class) abstract fun actionSheetViewModel(viewModel: app.viewmodel4.ActionSheetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.CalendarWidgetViewModel::class) abstract fun calendarWidgetViewModel(viewModel: app.viewmodel4.CalendarWidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.FeelingSelectionViewModel::class) abstract fun feelingSelectionViewModel(viewModel: app.viewmodel4.FeelingSelectionViewModel): ViewModel
    /**
     * app.formfield.FormFieldViewModel and ui.form.FormFieldViewModel, bound next by
     * goalToggleViewModel, share a simple name, so a caller must use the exact class to get the
     * right one.
     */
    @Binds @IntoMap @ViewModelKey(app.formfield.FormFieldViewModel::class) abstract fun formFieldViewModel(viewModel: app.formfield.FormFieldViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ui.form.FormFieldViewModel::class) abstract fun goalToggleViewModel(viewModel: ui.form.FormFieldViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.GoalViewModel::class) abstract fun goalViewModel(viewModel: app.viewmodel4.GoalViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.LessonListViewModel::class) abstract fun lessonListViewModel(viewModel: app.viewmodel4.LessonListViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.ResourceViewModel::class) abstract fun resourceViewModel(viewModel: app.viewmodel4.ResourceViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ui.form.SelectorViewModel::class) abstract fun selectorViewModel(viewModel: ui.form.SelectorViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.SessionDetailViewModel::class) abstract fun sessionDetailViewModel(viewModel: app.viewmodel4.SessionDetailViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.TitleSubtitleViewModel::class) abstract fun titleSubtitleViewModel(viewModel: app.viewmodel4.TitleSubtitleViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.formfield.EntryResultViewModel::class) abstract fun entryResultViewModel(viewModel: app.formfield.EntryResultViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.textwidget.TextViewWidgetViewModel::class) abstract fun textViewWidgetViewModel(viewModel: app.textwidget.TextViewWidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(textinput.TextInputWidgetViewModel::class) abstract fun textInputWidgetViewModel(viewModel: textinput.TextInputWidgetViewModel): ViewModel
    /**
     * SliderViewModel is the type FtSliderBinding.setViewModel accepts, and this entry lets it be
     * created through the injected ViewModelProvider.Factory.
     */
    @Binds @IntoMap @ViewModelKey(app.slider.SliderViewModel::class) abstract fun sliderViewModel(viewModel: app.slider.SliderViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.singleselect.SingleSelectPickerWidgetViewModel::class) abstract fun singleSelectPickerWidgetViewModel(viewModel: app.singleselect.SingleSelectPickerWidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.picker.MultiSelectPickerWidgetViewModel::class) abstract fun multiSelectPickerWidgetViewModel(viewModel: app.picker.MultiSelectPickerWidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.ui.timepicker.TimePickerWidgetViewModel::class) abstract fun timePickerWidgetViewModel(viewModel: app.ui.timepicker.TimePickerWidgetViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.datepicker.DatePickerViewModel::class) abstract fun datePickerViewModel(viewModel: app.datepicker.DatePickerViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(checkbox.CheckBoxViewModel::class) abstract fun checkBoxViewModel(viewModel: checkbox.CheckBoxViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.SubscriptionViewModel::class) abstract fun subscriptionViewModel(viewModel: app.viewmodel4.SubscriptionViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(app.viewmodel4.ActivitySummaryViewModel::class) abstract fun activitySummaryViewModel(viewModel: app.viewmodel4.ActivitySummaryViewModel): ViewModel

    companion object {
        @Provides
        fun workerFactory(factories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<WorkerFactory>>) =
            DelegatingWorkerFactory(factories)

        /**
         * The declared return type, the imported app.context.di WorkerFactory, puts this entry
         * into the map that workerFactory reads; returning the NotificationWorkerFactory type
         * would bind it under a different value type. The method is unscoped, so each provider
         * call builds a new NotificationWorkerFactory from the three injected dependencies.
         */
        @Provides @IntoMap @WorkerKey(NotificationWorker::class)
        fun notificationWorker(userState: TherapyPreferences, scheduler: DailyReminderScheduler, launcher: ActivityProvider): WorkerFactory =
            NotificationWorker.NotificationWorkerFactory(userState, scheduler, launcher)
    }
}
