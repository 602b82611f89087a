/*
 * Dagger module that builds the app's data repositories from API services, the shared
 * TherapyCache, the authentication and registration repositories and the login event delegate.
 * Most providers are @Singleton. Where a repository keeps state, the provider creates its
 * BehaviorSubject, ReplaySubject or MutableStateFlow, so that holder lives exactly as long as the
 * one repository instance. A few unscoped methods re-expose a singleton under a second interface
 * and yield the same object. The repositories also depend on each other: the activity repository
 * pulls in the emotion, selnoto, alnoro, belvotia, ixlelor and beldebex repositories, and the
 * toolkit repository feeds several of those.
 */
package app.di2

import android.app.Application
import apiservice.flow.ApolloApi
import app.activity.repository.ActivityRepository
import app.activity.repository.DefaultActivityRepository
import app.analytics.AnalyticsTracker
import app.assignment.model.AssignmentContent
import app.banner2.BannerRepository
import app.beldebex.di.CombineGoalsModule
import app.cache.TriggersRepository
import app.callback2.ActivityCallback
import app.core.result.StateModel
import app.dashboard.data.DashboardRepository
import app.dashboard.data.DashboardSource
import app.emotions.EmotionRecordsRepository
import app.emotions.EmotionRecordsRepositoryImpl
import app.goals.navigation.NavigationEvents
import app.help2.HelpRepository
import app.help2.HelpRepositoryImpl
import app.layout.context.LayoutContext
import app.model.SubtypeCache
import app.profile.ProfileRepository
import app.profile.ProfileRepositoryImpl
import app.progress.data.ProgressService
import app.progress.data.ProgressSessionRepository
import app.mimevik.MimeVik as Settings
import app.settings.SettingsRepository
import app.settings.SettingsRepositoryImpl
import app.state.ComponentSource
import app.state.ContentStateSource
import app.alnoro.LessonContentView
import app.renlatec.ValidRecordSet
import app.sysaro.AlnoRoRepo
import app.sysaro.AlnoRoRepository
import app.therapy.cache.TherapyCache
import app.therapy3.TherapyPreferences
import app.calvetix.SelnoToRepository
import app.calvetix.SelnoToService
import app.toolkit.ToolkitRepository
import app.toolkit.ToolkitRepositoryImpl
import app.userrepo.UserRepository
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import dagger.Module
import dagger.Provides
import dashboard.session.Dashboard
import pelteno.BelvotiaRepository
import pelteno.BelvotiaRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import login.LoginEventDelegate
import practice.IxleLorRepository
import practice.PracticeActivityRepository
import selection.LessonSelection
import selection.LessonSelectionImpl
import service.ActivityService
import service.ActivityRecordService
import service.DashboardService
import service.LayoutContextService
import service.PrescriptionService
import service.ProgressService as ProgressApiService
import com.evratia.android.api.SnorkelApiService as RemoteApiService
import service.SettingsService
import com.evratia.android.api.SnorkelApiService as TherapyApiService
import service.ToolkitService
import service.DeviceService as UpsertDeviceIdentificationService
import service.PrescriptionService as UpsertSteadyMdEntryService
import therapy.context.TherapyContextRepository
import therapy2.TherapyRepository
import therapy2.TherapyRepositoryImpl
import therapy2.TherapyStateStore
import therapy2.TherapyStateStoreImpl
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.ReplaySubject

/**
 * A repository whose streams one screen writes and another reads is @Singleton: every dependency
 * request gets the app's one instance, with its streams.
 */
@Module
class RepositoryModule {


    /**
     * Arguments go in DefaultActivityRepository's constructor order, which differs from this
     * parameter list. The two belvotia repository types come from different packages and are not
     * interchangeable.
     */
    @javax.inject.Singleton
    @Provides
    fun provideActivityRepository(
        activityService: ActivityService,
		userRepository: RegistrationRepository,
		selnoToRepository: SelnoToService,
		emotionRecordsRepository: EmotionRecordsRepository,
		alnoRoRepository: AlnoRoRepo,
		belvotiaRepository: BelvotiaRepository,
		ixleLorRepository: IxleLorRepository,
        authRepository: AuthenticationRepository,
        beldeBexRepository: app.belvotia.BelvotiaRepository
    ): ActivityRepository =
		DefaultActivityRepository(
			activityService,
            authRepository,
			belvotiaRepository,
			selnoToRepository,
			alnoRoRepository,
			emotionRecordsRepository,
			ixleLorRepository,
            beldeBexRepository,
		)

	/**
	 * Unscoped, but it only returns the injected singleton, so ActivityCallback and
	 * ActivityRepository resolve to the same object.
	 */
	@Provides
	fun bindActivityRepository(activityRepository: ActivityRepository): ActivityCallback {
		return activityRepository
	}


	@javax.inject.Singleton
	@Provides
	fun provideBannerRepository(
		apiService: DashboardService,
		apiCache: TherapyCache,
		bannerRepo: BannerRepository,
		eventRouter: AnalyticsTracker,
        authRepository: AuthenticationRepository,
            loginEventDelegate: LoginEventDelegate
	): DashboardSource {
		// A BehaviorSubject keeps only the latest Dashboard and replays it to each new subscriber;
		// created here, it is reachable only through this one singleton repository.
		val bannerSubject: BehaviorSubject<Dashboard> = BehaviorSubject.create()
		// The BannerRepository parameter is passed through as a dependency; the object handed out
		// is the DashboardRepository, seen only as DashboardSource.
		return DashboardRepository(
			apiService,
			authRepository,
            apiCache, bannerRepo, bannerSubject, eventRouter,
            loginEventDelegate
        )
    }

	/**
	 * As a singleton, this one instance and its subject are shared by every consumer, including
	 * the activity repository built above.
	 */
	@javax.inject.Singleton
	@Provides
	fun provideEmotionRecordsRepository(
		apiService: ActivityService,
		recordService: ActivityRecordService,
		toolkitRepository: ToolkitRepository,
		apiCache: TherapyCache,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): EmotionRecordsRepository {
		// Created with no initial value, so subscribers receive nothing until the repository first
		// emits a list.
		val subject: BehaviorSubject<List<EmotionRecord>> = BehaviorSubject.create()
		// Argument order differs from the parameter list: the cache goes before authentication,
		// and the toolkit repository follows authentication.
		return EmotionRecordsRepositoryImpl(
			apiService,
			recordService,
			apiCache,
			authRepository,
			toolkitRepository,
			subject,
            loginEventDelegate,
        )
    }

	/**
	 * Takes no dependencies; one LessonSelectionImpl for the app.
	 */
	@javax.inject.Singleton
	@Provides
	fun provideStaticRepository(): LessonSelection {
		return LessonSelectionImpl()
	}

	/**
	 * Returns pelteno.BelvotiaRepository, the type provideActivityRepository takes as
	 * belvotiaRepository; the app.belvotia type comes from provideBeldeBexRepository.
	 */
	@javax.inject.Singleton
	@Provides
	fun provideBelvotiaRepository(
        apiService: ActivityService,
        recordService: ActivityRecordService,
        toolkitRepository: ToolkitRepository,
        apiCache: TherapyCache,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): BelvotiaRepository {
        // Unlike the emotion and selnoto providers, no subject is created here; the implementation
        // gets only services, cache, authentication, toolkit and the delegate.
        return BelvotiaRepositoryImpl(
			apiService,
			recordService,
			apiCache,
            authRepository,
			toolkitRepository,
            loginEventDelegate
        )
	}

	/**
	 * The method name does not match the binding: Dagger keys on the HelpRepository return type,
	 * so the name has no effect on injection.
	 */
	@javax.inject.Singleton
	@Provides
	fun provideUserContentRepository(
		application: Application,
        apiService: LayoutContextService,
        userRepository: RegistrationRepository,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): HelpRepository {
        return HelpRepositoryImpl(
			application,
			apiService,
			userRepository,
            authRepository,
            loginEventDelegate,
        )
	}

    @javax.inject.Singleton
    @Provides
    fun provideIxleLorRepository(
        apiService: ActivityService,
        therapyStateRepository: TherapyStateStore,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate,
        layoutContextService: LayoutContextService,
    ): IxleLorRepository {
        // Built with ReplaySubject, unlike the BehaviorSubject used by the other providers in this module.
        val commandSubject = ReplaySubject.create<SubtypeCache>()
        // ReplaySubject.create() is unbounded: each new subscriber receives every SubtypeCache
        // emitted so far, not only the latest as with a BehaviorSubject.
        return PracticeActivityRepository(
            apiService,
            layoutContextService,
            authRepository,
            therapyStateRepository,
            commandSubject,
            loginEventDelegate
        )
    }


    /**
     * Returns app.progress.data.ProgressService, a different type from the service.ProgressService
     * imported as ProgressApiService that it takes as input.
     */
    @javax.inject.Singleton
    @Provides
	fun provideSurveyRepository(
		apiService: ProgressApiService,
		apiCache: TherapyCache,
		eventRouter: AnalyticsTracker,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
     ): ProgressService {
		return ProgressSessionRepository(
            apiService,
            authRepository,
            apiCache,
            eventRouter,
            loginEventDelegate,
        )
	}

    @javax.inject.Singleton
    @Provides
    fun provideSettingsRepository(
        application: Application,
        settingsService: SettingsService,
        userRepository: RegistrationRepository,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): SettingsRepository {
        // Starts at StateModel.Loading, so collectors see a loading state until
        // SettingsRepositoryImpl assigns a value; a StateFlow always holds a value, unlike the
        // empty BehaviorSubjects elsewhere here.
        val settingsFlow: MutableStateFlow<StateModel<Settings>> = MutableStateFlow(StateModel.Loading())

        return SettingsRepositoryImpl(
            application,
            settingsService,
            settingsFlow,
            userRepository,
            authRepository,
            loginEventDelegate
        )
    }

	@Provides @javax.inject.Singleton
	fun provideAlnoRoRepository(
		application: Application,
		apiService: ActivityService,
		recordService: ActivityRecordService,
		layoutContextService: LayoutContextService,
		toolkitRepository: ToolkitRepository,
		apiCache: TherapyCache,
		authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): AlnoRoRepo {
    	// Two separate holders, one for layout context and one for valid record sets, so each
    	// AlnoRoRepository gets its own pair. In the constructor call, layoutContextService
    	// goes before apiCache.
    	val layoutContextSource: BehaviorSubject<LayoutContext> = BehaviorSubject.create()
    	val validRecordsSubject: BehaviorSubject<ValidRecordSet> = BehaviorSubject.create()
    	// The cache also goes before the toolkit repository, the reverse of the parameter list.
    	return AlnoRoRepository(
			application,
			apiService,
			recordService,
			layoutContextService,
			apiCache,
			toolkitRepository,
			authRepository,
			layoutContextSource,
			validRecordsSubject,
            loginEventDelegate,
        )
	}

    /**
     * TherapyApiService and RemoteApiService are both aliases of SnorkelApiService, so this
     * provider and provideRemoteRepository receive the same binding.
     */
    @javax.inject.Singleton
    @Provides
    fun provideTherapyRepository(
        apiService: TherapyApiService,
        userRepository: RegistrationRepository,
        therapyContextRepository: TherapyContextRepository,
        apiCache: TherapyCache,
        application: Application,
        authRepository: AuthenticationRepository
    ): TherapyRepository {
        // Authentication goes second, ahead of the context repository, cache and application.
        return TherapyRepositoryImpl(
            apiService,
            authRepository,
            therapyContextRepository,
            apiCache,
            application,
        )
    }

	/**
	 * Depends only on context, authentication and cache, so provideIxleLorRepository can
	 * inject it without forming a cycle.
	 */
	@Provides
	fun provideTherapyStateRepository(
		therapyContextRepository: TherapyContextRepository,
		authRepository: AuthenticationRepository,
		apiCache: TherapyCache,
    ): TherapyStateStore {
		// Unscoped: each request builds a new TherapyStateStoreImpl. In this module only the
		// singleton IxleLorRepository requests it, so that path creates one store.
		return TherapyStateStoreImpl(
			therapyContextRepository,
			authRepository,
			apiCache,
		)
	}


	/**
	 * Unscoped but returns the singleton TherapyRepository, so ContentStateSource is that same
	 * instance.
	 */
	@Provides
	fun bindTherapyRepository(therapyRepository: TherapyRepository): ContentStateSource {
		return therapyRepository
	}

    @javax.inject.Singleton
    @Provides
    fun provideSelnoToRepository(
        apiService: ActivityService,
        recordService: ActivityRecordService,
        toolkitRepository: ToolkitRepository,
        apiCache: TherapyCache,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): SelnoToService {
        // A fresh holder per call, handed only to this SelnoToRepository.
        val selnoToSource: BehaviorSubject<List<SelnoToActivityRecord>> =
            BehaviorSubject.create()
        // Same argument order as the emotion provider: cache before authentication, toolkit
        // repository after it.
        return SelnoToRepository(
            apiService,
            recordService,
            apiCache,
            authRepository,
            toolkitRepository,
            selnoToSource,
            loginEventDelegate
        )
    }



    @javax.inject.Singleton
    @Provides
    fun provideToolkitRepository(
        apiService: ToolkitService,
        userRepository: RegistrationRepository,
        apiCache: TherapyCache,
        authRepository: AuthenticationRepository,
        loginEventDelegate: LoginEventDelegate
    ): ToolkitRepository {
        // Holds the latest AssignmentContent for new subscribers and stays empty until the
        // repository first emits.
        val contentSubject: BehaviorSubject<AssignmentContent> = BehaviorSubject.create()
        // Unlike its siblings, this implementation receives the registration repository, and
        // authentication comes before the cache.
        return ToolkitRepositoryImpl(
            apiService,
            userRepository,
            authRepository,
            apiCache,
            contentSubject,
            loginEventDelegate,
        )
    }


    @Provides
    fun provideRemoteRepository(
        apiService: RemoteApiService,
        authRepository: AuthenticationRepository,
    ): ComponentSource {
        // Unscoped, so each ComponentSource injection constructs a new TriggersRepository.
        return TriggersRepository(apiService, authRepository)
    }

	/**
	 * The two aliased parameters are different types, DeviceService and PrescriptionService; the
	 * latter is the same binding the profile provider injects as prescriptionService.
	 */
	@javax.inject.Singleton
	@Provides
	fun provideUserRepository(
		userState: TherapyPreferences,
		upsertDeviceIdentificationService: UpsertDeviceIdentificationService,
		upsertSteadyMdEntryService: UpsertSteadyMdEntryService,
		application: Application,
		eventRouter: AnalyticsTracker,
		evratiaApiService: ApolloApi,
    ): RegistrationRepository {
		// Arguments are reordered: the two services come first, then the preferences, application,
		// tracker and Apollo API.
		return UserRepository(
			upsertDeviceIdentificationService,
			upsertSteadyMdEntryService,
			userState,
			application,
			eventRouter,
			evratiaApiService,
		)
    }

	/**
	 * Despite the dashboard name, the binding is ProfileRepository.
	 */
	@javax.inject.Singleton
	@Provides
	fun provideDashboardRepository(
		userRepository: RegistrationRepository,
		apiService: TherapyApiService,
		apiCache: TherapyCache,
		bannerDataRepository: BannerRepository,
		prescriptionService: PrescriptionService,
		app: Application,
        therapyStateManager: LessonContentView,
        authRepository: AuthenticationRepository
    ): ProfileRepository {
		// Authentication goes second, before the API service and cache.
		return ProfileRepositoryImpl(
			userRepository,
            authRepository,
			apiService,
            apiCache,
			bannerDataRepository,
			prescriptionService,
            app,
            therapyStateManager
        )
	}

	/* The providers that CombineGoalsModule holds. */
	@Provides @javax.inject.Singleton
	fun provideBeldeBexRepository(
		evratiaApiService: ApolloApi,
		eventRouter: AnalyticsTracker,
		authRepository: AuthenticationRepository
	): app.belvotia.BelvotiaRepository = CombineGoalsModule().run {
		// CombineGoalsModule is created and its provider methods are called as plain functions.
		// The goals API service it builds is passed straight in rather than becoming a binding of
		// this graph, and @Singleton here keeps one resulting repository.
		provideCombineGoalsRepository(provideCombineGoalsApiService(evratiaApiService, eventRouter), authRepository)
	}

	@Provides @javax.inject.Singleton
	fun provideGoalsRegistry(): NavigationEvents = CombineGoalsModule().provideGoalsRegistry()
}
