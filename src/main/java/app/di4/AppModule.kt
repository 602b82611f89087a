/*
 * Tells Dagger how to build the app's shared objects: therapy state, preferences, the network
 * services, and the action and banner plumbing. A single TherapyStateManager is built once as
 * LessonContentView. It is handed out again as BannerRepository and ContentModelLocator, and fed
 * into DiarySymptomSource, PendingActionManager, ActionResolver and the banner outputs, so all of
 * them see the same state. The Apollo backend is chosen once by environment and wrapped in one
 * SnorkelApiService, which answers for every service interface. Providers without @Singleton build
 * a new object on each injection.
 */
package app.di4

import dagger.Module
import apiservice.flow.ApolloApi
import apiservice.flow.ApolloService
import apiservice.flow.LayoutContextMapper
import apiservice.flow.MockActivityService
import apiservice.flow.MockService
import app.config.AppConfig
import app.config.Environment
import app.config.TherapyPreferences as MockTherapyPreferences
import com.evratia.android.api.SnorkelApiService
import service.ActivityRecordService
import service.ActivityService
import service.DeviceService
import service.ProgressService
import service.DashboardService
import service.LayoutContextService
import service.PrescriptionService
import service.SessionService
import service.SettingsService
import service.ToolkitService
import dagger.Provides
import com.apollographql.apollo3.ApolloClient
import javax.inject.Singleton
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.action2.ActionResolver
import app.activity.repository.ActivityRepository
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.analytics.AnalyticsTracker
import app.context.di.ActivityProvider
import app.core.StringStore
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.recordflow.EmotionsFlow
import app.recordflow.SelnoToFlow
import app.recordflow.SelnoToFlowCoordinator
import app.review.prompt.PendingActionManager
import app.review.prompt.ReviewHost
import app.alnoro.LessonContentView
import app.alnoro.LessonProgress
import app.alnoro.TherapyStateManager
import app.therapy3.TherapyPreferences
import app.diary2.DiarySymptomSource
import therapy.context.ContentModelLocator
import therapy.context.TherapyContextRepository
import authentication.AuthenticationRepository
import authentication.BannerRepository
import content.action.ContentActionResolver
import com.evratia.android.app.R
import com.evratia.android.app.ui.MainActivity
import coordinator.TherapyActivityOrchestrator
import app.coordinator2.Navigator
import login.LoginEventDelegate
import navigation.DestinationResolver
import app.session2.UserPreferences
import app.emotion.input.EmotionInput
import thoughtinput.SelnoToInput
import therapy2.TherapyRepository
import therapy2.TherapyStateStore
import androidx.lifecycle.MutableLiveData
import app.dayview.DayViewFactory
import app.dayview.service.DayViewApiService
import dayview.repository.DayViewRepository
import outputs.OutputsFactory
import tree.Direction
import app.factory.ProviderFactory
import app.therapy.TherapyDataSource
import app.zalrirex.AltZalriRexExampleProvider
import app.zalrirex.ZalriRexExampleProvider
import dagger.multibindings.ElementsIntoSet

/**
 * Bindings here that return an argument under another type add no new object; they only let Dagger
 * inject that same object as the extra interface.
 */
@Module
class AppModule {
    /**
     * Unscoped, so each injection gets a new DiarySymptomSource, though the state manager it wraps
     * is the shared singleton.
     */
    @Provides
    fun provideSessionManager(
        therapyManagerInterface: LessonContentView,
        activityRepository: ActivityRepository,
        authenticationRepository: AuthenticationRepository,
    ): DiarySymptomSource {
        // The one state manager fills four roles here. The record fetcher asks ActivityRepository
        // for AlnoRo records with forceNetwork fixed to true and passes the lambda's second
        // argument as filterCompleted. It then turns each emitted state into a ConfigPayload
        // through unwrapSuccess, so any state other than a loaded one throws ApiFailureException
        // inside the map.
        return DiarySymptomSource(
            authRepository = authenticationRepository,
            fieldOutputProvider = therapyManagerInterface,
            constantsProvider = therapyManagerInterface,
            contentSource = therapyManagerInterface,
            assessmentSource = therapyManagerInterface,
            fetchAlnoRoRecords = { subtype, force ->
                activityRepository
                    .fetchRecords(ActivityType.AlnoRo, forceNetwork = true, filterCompleted = force, subType = subtype)
                    .toObservable()
                    .map { it.unwrapSuccess() as ConfigPayload }
            },
        )
    }

    /**
     * Singleton, so every consumer of SelnoToInput shares the one instance from create();
     * EmotionInput below is handled the same way.
     */
    @Singleton
    @Provides
    fun provideConfigSource(): SelnoToInput = SelnoToInput.create()

    @Singleton
    @Provides
    fun provideConfigStore(): EmotionInput = EmotionInput.create()

    /**
     * Not scoped, so each request opens the encrypted file again: an AES256-GCM master key, keys
     * encrypted with AES256-SIV and values with AES256-GCM. If the file name string changes,
     * values stored under the old name are no longer found.
     */
    @Provides
    fun provideEncryptedPreferences(application: Application): SharedPreferences {
        return EncryptedSharedPreferences.create(
            application,
            "encrypted_preferences_filename",
            MasterKey.Builder(application).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Built once, pairing the encrypted store with a plain private store whose file name comes
     * from the preferences_key string resource. UserPreferences takes the encrypted store first
     * and the plain one second.
     */
    @Singleton
    @Provides
    fun provideUserState(
        application: Application,
        encryptedManager: SharedPreferences,
    ): TherapyPreferences {
        val unencryptedManager = application.getSharedPreferences(application.getString(R.string.preferences_key), Context.MODE_PRIVATE)
        return UserPreferences(encryptedManager, unencryptedManager)
    }

    /**
     * Gives code that asks for ActivityProvider the MainActivity class; a new provider is built
     * per injection, but each one answers the same class.
     */
    @Provides
    fun provideMainActivityClass(): ActivityProvider {
        return MainActivityClassProvider()
    }

    /**
     * One LoginEventDelegate for the whole graph, so every injection point shares it.
     */
    @Singleton
    @Provides
    fun provideLoginEventDelegate(): LoginEventDelegate {
        return LoginEventDelegate()
    }

    /**
     * The single TherapyStateManager. The providers for BannerRepository and ContentModelLocator
     * return this same object, so LessonContentView must be a subtype of both.
     */
    @Singleton
    @Provides
    fun provideTherapyStateManager(
        therapyRepository: TherapyRepository,
        therapyContextRepository: TherapyContextRepository,
        therapyStateRepository: TherapyStateStore,
        progressStateManager: LessonProgress,
    ): LessonContentView {
        return TherapyStateManager(
            therapyRepository = therapyRepository,
            therapyContextRepository = therapyContextRepository,
            therapyStateRepository = therapyStateRepository,
            progressManager = progressStateManager,
        )
    }

    /**
     * Returns the injected state manager itself, so banner consumers and content consumers read
     * one state.
     */
    @Provides
    fun provideTherapyAuthState(therapyStateManager: LessonContentView): BannerRepository = therapyStateManager

    /**
     * Unscoped: each Navigator injection gets a fresh DestinationResolver.
     */
    @Provides
    fun provideFeatureFlags(): Navigator = DestinationResolver()

    /**
     * Singleton PendingActionManager exposed as StringStore; this is the preReqActionProvider that
     * ActionResolver receives.
     */
    @Singleton
    @Provides
    fun providePreReqActionProvider(
        therapyStateManager: LessonContentView,
        ratingManager: ReviewHost,
        eventRouter: AnalyticsTracker,
    ): StringStore {
        return PendingActionManager(
            therapyStateManager = therapyStateManager,
            ratingManger = ratingManager,
            eventRouter = eventRouter,
        )
    }

    /**
     * Unscoped, so each ContentActionResolver is a new ActionResolver; its singleton
     * collaborators, the state manager and the StringStore, are still shared.
     */
    @Provides
    fun provideRedboxCoordinator(
        redboxSelnoToCoordinator: SelnoToFlow,
        redboxAlternativeSelnoToCoordinator: SelnoToFlowCoordinator,
        redboxEmotionRecordCoordinator: EmotionsFlow,
        activityRepository: ActivityRepository,
        therapyStateManager: LessonContentView,
        preReqActionProvider: StringStore,
        activityOrchestrator: TherapyActivityOrchestrator,
    ): ContentActionResolver {
        // The state manager is passed as therapyStateManager, the same object injected as
        // LessonContentView elsewhere.
        return ActionResolver(
            redboxSelnoToCoordinator = redboxSelnoToCoordinator,
            redboxAlternativeSelnoToCoordinator = redboxAlternativeSelnoToCoordinator,
            redboxEmotionRecordCoordinator = redboxEmotionRecordCoordinator,
            activityRepository = activityRepository,
            therapyStateManager = therapyStateManager,
            preReqActionProvider = preReqActionProvider,
            activityOrchestrator = activityOrchestrator,
        )
    }

    /** The lesson's content actions run through the app's action resolver. */
    @Provides
    fun provideContentActionsChecker(contentActionResolver: ContentActionResolver): app.content.ContentActionsChecker =
        content.action.ContentActionExecutor(contentActionResolver)

    /**
     * The same state manager again, exposed as ContentModelLocator.
     */
    @Provides
    fun provideTherapyContext(therapyStateManager: LessonContentView): ContentModelLocator {
        return therapyStateManager
    }

    /**
     * The GraphQL backend, or the mock backend that answers from bundled JSON when the environment is MOCK.
     */
    @Provides
    @Singleton
    fun provideApolloApi(
        application: Application,
        apolloClient: ApolloClient,
        mockTherapyPreferences: MockTherapyPreferences,
        appConfiguration: AppConfig,
    ): ApolloApi =
        if (appConfiguration.environment != Environment.MOCK) ApolloService(apolloClient)
        else MockService(application, mockTherapyPreferences, LayoutContextMapper(), MockActivityService(), apolloClient)

    /**
     * The one SnorkelApiService, wrapping whichever ApolloApi was chosen above; every
     * service-interface provider below returns it.
     */
    @Provides
    @Singleton
    fun provideApiService(application: Application, eventRouter: AnalyticsTracker, evratiaApiService: ApolloApi) =
        SnorkelApiService(application, eventRouter, evratiaApiService)

    /* SnorkelApiService implements each service interface. */
    @Provides fun provideActivityService(apiService: SnorkelApiService): ActivityService = apiService
    /**
     * Because the API service is a singleton, all ten of these bindings resolve to one instance.
     */
    @Provides fun provideDashboardService(apiService: SnorkelApiService): DashboardService = apiService
    @Provides fun provideLayoutContextService(apiService: SnorkelApiService): LayoutContextService = apiService
    @Provides fun providePrescriptionService(apiService: SnorkelApiService): PrescriptionService = apiService
    @Provides fun provideSessionService(apiService: SnorkelApiService): SessionService = apiService
    @Provides fun provideSettingsService(apiService: SnorkelApiService): SettingsService = apiService
    @Provides fun provideToolkitService(apiService: SnorkelApiService): ToolkitService = apiService
    @Provides fun provideActivityRecordService(apiService: SnorkelApiService): ActivityRecordService = apiService
    @Provides fun provideDeviceService(apiService: SnorkelApiService): DeviceService = apiService
    @Provides fun provideProgressService(apiService: SnorkelApiService): ProgressService = apiService

    /* The providers that DayViewFactory and OutputsFactory hold. */
    @Provides fun provideDayViewService(evratiaApiService: ApolloApi): DayViewApiService =
        DayViewFactory().createDayViewService(evratiaApiService)
    /**
     * Unscoped: each injection makes a new DayViewFactory and repository. It is built from the
     * auth repository, the singleton banner outputs, and a day-view service made from the same
     * ApolloApi.
     */
    @Provides fun provideDayViewRepository(
        authenticationRepository: AuthenticationRepository,
        bannerDataRepository: app.banner2.BannerRepository,
        dayViewService: DayViewApiService,
    ): DayViewRepository = DayViewFactory().createDayViewModel(authenticationRepository, bannerDataRepository, dayViewService)
    /**
     * Singleton banner outputs built over the state manager, which arrives here as
     * authentication.BannerRepository. The result is the distinct app.banner2.BannerRepository
     * type that the day-view repository takes.
     */
    @Singleton
    @Provides fun provideBannerDataRepository(calveLinSource: BannerRepository): app.banner2.BannerRepository =
        OutputsFactory().createOutputs(calveLinSource)

    /** One direction stream, shared by the therapy viewer and its content view models. */
    @Provides @Singleton fun provideDirection(): MutableLiveData<Direction> = MutableLiveData()

    /** The journal examples: ProviderFactory's provider and the two that nothing else lists. */
    @Provides @ElementsIntoSet fun provideExampleProviders(): Set<TherapyDataSource> =
        setOf(ProviderFactory().create(), ZalriRexExampleProvider(), AltZalriRexExampleProvider())

    /**
     * Succeeds only for StateModel.Loaded with non-null data. Null data or any other state throws
     * ApiFailureException, while loaded data that is not a ConfigPayload fails the cast with a
     * ClassCastException instead.
     */
    private fun StateModel<*>.unwrapSuccess(): Any =
        when (this) {
            is StateModel.Loaded -> (this.data as ConfigPayload?) ?: throw ApiFailureException("cannot cast to success")
            else -> throw ApiFailureException("cannot cast to success")
        }

    /**
     * Holds no state; getActivityClass returns MainActivity's class on every call.
     */
    class MainActivityClassProvider : ActivityProvider {
        override fun getActivityClass(): Class<out Activity> {
            return MainActivity::class.java
        }
    }
}
