/*
 * Wires the app's screen flows as singletons: each coordinator or flow is built from its own
 * navigator and, for most, the AnalyticsTracker, while bigger coordinators take smaller ones as
 * arguments. The tree has several levels. BelvotiaCoordinator and EmotionsCoordinator sit under
 * the per-diary and emotion coordinators, SelnoToCoordinator and ActivityFlowPresenter sit under
 * SelnoToCoordinator2, and ten coordinators sit under TherapyActivityOrchestrator, which
 * ProgressCoordinator and ToolkitFlow both take. Because every provider here is @Singleton, one
 * instance of each type is shared by all its dependents in the component. Navigators that need an
 * Android Context get it injected; the rest are built with no arguments.
 */
package app.di4

import android.content.Context
import app.analytics.AnalyticsTracker
import app.config.AppConfig
import app.navigation.DashboardNavigator
import app.navigation.GateNavigator
import app.navigation.ProfileNavigator
import app.navigation.ProgressNavigator
import app.navigation.SettingsNavigator
import app.navigation.ToolkitNavigator
import app.navigation2.AltSelnoToNavigator
import app.navigation2.ConfigurableAlnoRoNavigator
import app.navigation2.DailyActivityBelvotiaNavigator
import app.navigation2.EatingAndStressBelvotiaNavigator
import app.navigation2.EditEmotionsNavigator
import app.navigation2.EditBelvotiaNavigator
import app.navigation2.EditSelnoToNavigator
import app.navigation2.EmotionsNavigator
import app.navigation2.ExerciseBelvotiaNavigator
import app.navigation2.IxleLorNavigator
import app.navigation2.SleepBelvotiaNavigator
import app.navigation2.AlnoRoNavigator
import app.navigation2.SymptomsBelvotiaNavigator
import app.navigation2.SelnoToNavigator
import app.navigation3.DashboardFlowCoordinator
import app.navigation3.GatingModalCoordinator
import app.navigation3.ProfileCoordinator
import app.navigation3.ProgressCoordinator
import app.navigation3.SettingsFlow
import app.navigation3.SimpleTherapyCoordinator
import app.navigation3.AlnoRoFlow
import app.navigation3.AlnoRoScreenController
import app.navigation3.TherapyCoordinator
import app.navigation3.ToolkitFlow
import app.coordinator.ActivityFlowPresenter
import app.coordinator.DailyActivityBelvotiaPresenter
import app.coordinator.EatingBelvotiaPresenter
import app.coordinator.EditBelvotiaCoordinator
import app.coordinator.EmotionsCoordinator
import app.coordinator.EmotionsCoordinator2
import app.coordinator.BelvotiaCoordinator
import app.coordinator.IxleLorCoordinator
import app.coordinator.SleepBelvotiaCoordinator
import app.coordinator.SymptomsBelvotiaCoordinator
import app.coordinator.SelnoToCoordinator
import app.coordinator.SelnoToCoordinator2
import app.recordflow.EmotionsFlow
import app.recordflow.SelnoToFlow
import app.recordflow.SelnoToFlowCoordinator
import app.redbox.navigation.RedboxAlternativeNavigator
import app.redbox.navigation.RedboxEmotionNavigator
import app.redbox.navigation.RedboxSelnoToNavigator
import app.therapy3.TherapyPreferences
import coordinator.TherapyActivityOrchestrator
import dagger.Module
import dagger.Provides
import app.emotion.input.EmotionInput
import thoughtinput.SelnoToInput
import javax.inject.Singleton

@Module
class CoordinatorModule {

    /**
     * Requesting ProgressCoordinator builds the widest part of the graph: the
     * TherapyActivityOrchestrator with all ten of its coordinators, plus GatingModalCoordinator
     * and its GateNavigator.
     */
    @Provides
    @Singleton
    fun provideProgressCoordinator(
        navigator: ProgressNavigator,
        activityOrchestrator: TherapyActivityOrchestrator,
        gatingModalCoordinator: GatingModalCoordinator,
        eventRouter: AnalyticsTracker
    ): ProgressCoordinator {
        return ProgressCoordinator(navigator, activityOrchestrator, gatingModalCoordinator, eventRouter)
    }

    /**
     * Like the other Context-taking navigators in this module, this one needs a Context binding in
     * the component; navigators without a Context are constructed bare.
     */
    @Provides
    @Singleton
    fun provideHomeNavigator(appContext: Context): ProgressNavigator {
        return ProgressNavigator(appContext)
    }

    /**
     * Built from RedboxAlternativeNavigator, not RedboxSelnoToNavigator. The two are
     * separate singletons with their own providers below.
     */
    @Provides
    @Singleton
    fun provideRedBoxSelnoToAdapter(
        redBoxSelnoToNavigator: RedboxAlternativeNavigator,
    ): SelnoToFlowCoordinator {
        return SelnoToFlowCoordinator(redBoxSelnoToNavigator)
    }

    /**
     * In this module, RedboxAlternativeNavigator is taken only by SelnoToFlowCoordinator.
     */
    @Provides
    @Singleton
    fun provideRedBoxAlternativeSelnoToNavigator(applicationContext: Context): RedboxAlternativeNavigator {
        return RedboxAlternativeNavigator(applicationContext)
    }

    /**
     * EmotionsFlow pairs the red-box emotion navigator with EmotionInput; EmotionsCoordinator
     * further down also takes EmotionInput, but pairs it with EditEmotionsNavigator.
     */
    @Provides
    @Singleton
    fun provideEmotionsCoordinator(
        redboxEmotionsNavigator: RedboxEmotionNavigator,
        emotionsInput: EmotionInput,
    ): EmotionsFlow {
        return EmotionsFlow(redboxEmotionsNavigator, emotionsInput)
    }

    /**
     * This navigator needs a Context, unlike the edit and process emotion navigators, which are
     * built with no arguments.
     */
    @Provides
    @Singleton
    fun provideRedBoxEmotionsNavigator(applicationContext: Context): RedboxEmotionNavigator {
        return RedboxEmotionNavigator(applicationContext)
    }

    /**
     * SelnoToFlow and SelnoToCoordinator both take SelnoToInput, but each is
     * paired with a different navigator.
     */
    @Provides
    @Singleton
    fun provideSelnoToCoordinator(
        redBoxSelnoToNavigator: RedboxSelnoToNavigator,
        selnoToInput: SelnoToInput,
    ): SelnoToFlow {
        return SelnoToFlow(redBoxSelnoToNavigator, selnoToInput)
    }

    /**
     * In this module, RedboxSelnoToNavigator is taken only by SelnoToFlow.
     */
    @Provides
    @Singleton
    fun provideRedBoxSelnoToNavigator(applicationContext: Context): RedboxSelnoToNavigator {
        return RedboxSelnoToNavigator(applicationContext)
    }

    /**
     * In this module, only ProfileCoordinator takes SettingsFlow, which it receives as its
     * settings child.
     */
    @Provides
    @Singleton
    fun provideSettingsCoordinator(navigator: SettingsNavigator): SettingsFlow {
        return SettingsFlow(navigator)
    }

    @Provides
    @Singleton
    fun provideSettingsNavigator(appContext: Context): SettingsNavigator {
        return SettingsNavigator(appContext)
    }

    /**
     * One BelvotiaCoordinator instance is handed to the sleep, symptoms, daily activity, eating
     * and exercise coordinators alike.
     */
    @Provides
    @Singleton
    fun provideSleepBelvotiaCoordinator(
        navigator: SleepBelvotiaNavigator,
        editBelvotiaCoordinator: BelvotiaCoordinator,
        eventRouter: AnalyticsTracker
    ): SleepBelvotiaCoordinator {
        // Arguments are passed as navigator, then the shared BelvotiaCoordinator, then the
        // tracker. The symptoms, daily activity, eating and exercise coordinators are built with
        // the same three-argument shape.
        return SleepBelvotiaCoordinator(navigator, editBelvotiaCoordinator, eventRouter)
    }

    /**
     * Each per-diary navigator, like this one, is built without a Context.
     */
    @Provides
    @Singleton
    fun provideSleepBelvotiaNavigator(): SleepBelvotiaNavigator {
        return SleepBelvotiaNavigator()
    }

    /**
     * AlnoRoFlow and AlnoRoScreenController are separate singletons, each with its own navigator
     * type, and both are passed into the orchestrator.
     */
    @Provides
    @Singleton
    fun provideAlnoRoCoordinator(
        navigator: AlnoRoNavigator,
        eventRouter: AnalyticsTracker
    ): AlnoRoFlow {
        return AlnoRoFlow(navigator, eventRouter)
    }

    @Provides
    @Singleton
    fun provideAlnoRoNavigator(): AlnoRoNavigator {
        return AlnoRoNavigator()
    }

    @Provides
    @Singleton
    fun provideSymptomBelvotiaCoordinator(
        navigator: SymptomsBelvotiaNavigator,
        editBelvotiaCoordinator: BelvotiaCoordinator,
        eventRouter: AnalyticsTracker
    ): SymptomsBelvotiaCoordinator {
        return SymptomsBelvotiaCoordinator(navigator, editBelvotiaCoordinator, eventRouter)
    }

    @Provides
    @Singleton
    fun provideSymptomBelvotiaNavigator(): SymptomsBelvotiaNavigator {
        return SymptomsBelvotiaNavigator()
    }

    /**
     * Building the orchestrator builds the whole chain behind its ten coordinators, including
     * BelvotiaCoordinator, EmotionsCoordinator and SelnoToCoordinator. Arguments are passed
     * by position, in the order the constructor declares them.
     */
    @Provides
    @Singleton
    fun provideActivityOrchestrator(
        selnoToCoordinator: SelnoToCoordinator2,
        dailyActivityBelvotiaCoordinator: DailyActivityBelvotiaPresenter,
        eatingBelvotiaCoordinator: EatingBelvotiaPresenter,
        exerciseBelvotiaCoordinator: EditBelvotiaCoordinator,
        sleepBelvotiaCoordinator: SleepBelvotiaCoordinator,
        symptomBelvotiaCoordinator: SymptomsBelvotiaCoordinator,
        alnoRoCoordinator: AlnoRoFlow,
        configurableAlnoRoCoordinator: AlnoRoScreenController,
        processEmotionsCoordinator: EmotionsCoordinator2,
        ixleLorCoordinator: IxleLorCoordinator,
    ): TherapyActivityOrchestrator {
        return TherapyActivityOrchestrator(
            selnoToCoordinator,
            dailyActivityBelvotiaCoordinator,
            eatingBelvotiaCoordinator,
            exerciseBelvotiaCoordinator,
            sleepBelvotiaCoordinator,
            symptomBelvotiaCoordinator,
            alnoRoCoordinator,
            configurableAlnoRoCoordinator,
            processEmotionsCoordinator,
            ixleLorCoordinator
        )
    }

    /**
     * SelnoToNavigator is taken by SelnoToCoordinator2, which is the first argument the
     * orchestrator receives.
     */
    @Provides
    @Singleton
    fun provideSelnoToFlowNavigator(): SelnoToNavigator {
        return SelnoToNavigator()
    }

    @Provides
    @Singleton
    fun provideActivityCoordinator(
        selnoToNavigator: SelnoToNavigator,
        editSelnoToCoordinator: SelnoToCoordinator,
        alternativeSelnoToCoordinator: ActivityFlowPresenter,
        userState: TherapyPreferences,
        eventRouter: AnalyticsTracker,
    ): SelnoToCoordinator2 {
        // The call order differs from the parameter list: userState goes second, before the edit
        // and alternative coordinators, and the tracker goes last.
        return SelnoToCoordinator2(
            selnoToNavigator,
            userState,
            editSelnoToCoordinator,
            alternativeSelnoToCoordinator,
            eventRouter
        )
    }

    /**
     * ToolkitFlow receives the same orchestrator singleton as ProgressCoordinator, so any state
     * held by the orchestrator or its coordinators is shared between the toolkit and progress
     * flows.
     */
    @Provides
    @Singleton
    fun provideToolkitCoordinator(
        navigator: ToolkitNavigator,
        activityOrchestrator: TherapyActivityOrchestrator,
        eventRouter: AnalyticsTracker
    ): ToolkitFlow {
        return ToolkitFlow(navigator, activityOrchestrator, eventRouter)
    }

    /**
     * Despite the method name, the binding is ToolkitNavigator; Dagger keys providers by return
     * type, not by method name.
     */
    @Provides
    @Singleton
    fun provideActivityNavigator(appContext: Context): ToolkitNavigator {
        return ToolkitNavigator(appContext)
    }

    /**
     * DashboardFlowCoordinator is built from TherapyCoordinator, TherapyPreferences and AppConfig,
     * and takes no navigator from this module.
     */
    @Provides
    @Singleton
    fun provideDashboard(
        dashboardCoordinator: TherapyCoordinator,
        userState: TherapyPreferences,
        appConfiguration: AppConfig,
    ): DashboardFlowCoordinator {
        return DashboardFlowCoordinator(
            dashboardCoordinator,
            userState,
            appConfiguration
        )
    }

    @Provides
    @Singleton
    fun provideDashboardNavigator(appContext: Context): DashboardNavigator {
        return DashboardNavigator(appContext)
    }

    /**
     * This ActivityFlowPresenter is the instance that SelnoToCoordinator2 receives as its
     * alternative thought record step.
     */
    @Provides
    @Singleton
    fun provideAlternativeSelnoToCoordinator(alternativeSelnoToNavigator: AltSelnoToNavigator): ActivityFlowPresenter {
        return ActivityFlowPresenter(alternativeSelnoToNavigator)
    }

    /**
     * AltSelnoToNavigator is built bare, and in this module it is handed only to
     * ActivityFlowPresenter.
     */
    @Provides
    @Singleton
    fun provideAlternativeSelnoToNavigator(): AltSelnoToNavigator {
        return AltSelnoToNavigator()
    }

    @Provides
    @Singleton
    fun provideConfigurableAlnoRoCoordinator(
        navigator: ConfigurableAlnoRoNavigator,
        eventRouter: AnalyticsTracker
    ): AlnoRoScreenController {
        return AlnoRoScreenController(navigator, eventRouter)
    }

    @Provides
    @Singleton
    fun provideConfigurableAlnoRoNavigator(): ConfigurableAlnoRoNavigator {
        return ConfigurableAlnoRoNavigator()
    }

    @Provides
    @Singleton
    fun provideDailyActivityBelvotiaCoordinator(
        navigator: DailyActivityBelvotiaNavigator,
        editBelvotiaCoordinator: BelvotiaCoordinator,
        eventRouter: AnalyticsTracker
    ): DailyActivityBelvotiaPresenter {
        // This has the same shape as the sleep and symptoms coordinators and takes the one shared
        // BelvotiaCoordinator.
        return DailyActivityBelvotiaPresenter(
            navigator,
            editBelvotiaCoordinator,
            eventRouter
        )
    }

    @Provides
    @Singleton
    fun provideDailyActivityBelvotiaNavigator(): DailyActivityBelvotiaNavigator {
        return DailyActivityBelvotiaNavigator()
    }

    /**
     * The navigator type is EatingAndStressBelvotiaNavigator while the presenter is
     * EatingBelvotiaPresenter; the binding keys on these types, not on their names.
     */
    @Provides
    @Singleton
    fun provideEatingBelvotiaCoordinator(
        navigator: EatingAndStressBelvotiaNavigator,
        editBelvotiaCoordinator: BelvotiaCoordinator,
        eventRouter: AnalyticsTracker
    ): EatingBelvotiaPresenter {
        return EatingBelvotiaPresenter(navigator, editBelvotiaCoordinator, eventRouter)
    }

    @Provides
    @Singleton
    fun provideEatingBelvotiaNavigator(): EatingAndStressBelvotiaNavigator {
        return EatingAndStressBelvotiaNavigator()
    }

    /**
     * EmotionsCoordinator is the edit step. Only EmotionsCoordinator2 takes it, so it reaches the
     * orchestrator only through that coordinator.
     */
    @Provides
    @Singleton
    fun provideEditEmotionsCoordinator(
        editEmotionsNavigator: EditEmotionsNavigator,
        emotionsInput: EmotionInput,
    ): EmotionsCoordinator {
        return EmotionsCoordinator(
            editEmotionsNavigator,
            emotionsInput,
        )
    }

    @Provides
    @Singleton
    fun provideEditEmotionsNavigator(): EditEmotionsNavigator {
        return EditEmotionsNavigator()
    }

    /**
     * BelvotiaCoordinator depends only on its navigator and the tracker. That lets all five diary
     * coordinators above it share it without forming a dependency cycle, which Dagger would reject
     * at compile time.
     */
    @Provides
    @Singleton
    fun provideEditBelvotiaCoordinator(
        navigator: EditBelvotiaNavigator,
        eventRouter: AnalyticsTracker
    ): BelvotiaCoordinator {
        return BelvotiaCoordinator(navigator, eventRouter)
    }

    @Provides
    @Singleton
    fun provideEditBelvotiaNavigator(): EditBelvotiaNavigator {
        return EditBelvotiaNavigator()
    }

    /**
     * SelnoToCoordinator is the edit step that SelnoToCoordinator2 wraps.
     */
    @Provides
    @Singleton
    fun provideEditSelnoToCoordinator(
        editSelnoToNavigator: EditSelnoToNavigator,
        selnoToInput: SelnoToInput,
        eventRouter: AnalyticsTracker
    ): SelnoToCoordinator {
        return SelnoToCoordinator(editSelnoToNavigator, selnoToInput, eventRouter)
    }

    /**
     * EditSelnoToNavigator serves only the edit step; SelnoToCoordinator2 has its own
     * SelnoToNavigator.
     */
    @Provides
    @Singleton
    fun provideEditSelnoToNavigator(): EditSelnoToNavigator {
        return EditSelnoToNavigator()
    }

    /**
     * The exercise belvotia is bound as EditBelvotiaCoordinator, and it also receives the shared
     * BelvotiaCoordinator. These are distinct bindings, so neither can stand in for the other.
     */
    @Provides
    @Singleton
    fun provideExerciseBelvotiaCoordinator(
        navigator: ExerciseBelvotiaNavigator,
        editBelvotiaCoordinator: BelvotiaCoordinator,
        eventRouter: AnalyticsTracker
    ): EditBelvotiaCoordinator {
        return EditBelvotiaCoordinator(navigator, editBelvotiaCoordinator, eventRouter)
    }

    @Provides
    @Singleton
    fun provideExerciseBelvotiaNavigator(): ExerciseBelvotiaNavigator {
        return ExerciseBelvotiaNavigator()
    }

    @Provides
    @Singleton
    fun provideModalCoordinator(
        navigator: GateNavigator,
        eventRouter: AnalyticsTracker,
        userState: TherapyPreferences,
    ): GatingModalCoordinator {
        // The call passes userState before eventRouter, the reverse of this provider's parameter
        // order.
        return GatingModalCoordinator(
            navigator,
            userState,
            eventRouter
        )
    }

    /**
     * In this module, only ProgressCoordinator takes GatingModalCoordinator, so this navigator is
     * built together with the progress flow.
     */
    @Provides
    @Singleton
    fun provideModalNavigator(): GateNavigator {
        return GateNavigator()
    }

    /**
     * IxleLorCoordinator takes only its navigator, with no tracker, and is the last argument
     * passed to the orchestrator.
     */
    @Provides
    @Singleton
    fun provideIxleLorCoordinator(navigator: IxleLorNavigator): IxleLorCoordinator {
        return IxleLorCoordinator(navigator)
    }

    @Provides
    @Singleton
    fun provideIxleLorNavigator(): IxleLorNavigator {
        return IxleLorNavigator()
    }

    @Provides
    @Singleton
    fun provideProcessEmotionsCoordinator(
        processEmotionsNavigator: EmotionsNavigator,
        editEmotionsCoordinator: EmotionsCoordinator,
        eventRouter: AnalyticsTracker
    ): EmotionsCoordinator2 {
        // EmotionsCoordinator2 takes the edit emotions coordinator much as SelnoToCoordinator2
        // takes SelnoToCoordinator. It is the emotion-processing coordinator that the orchestrator
        // receives.
        return EmotionsCoordinator2(
            processEmotionsNavigator,
            editEmotionsCoordinator,
            eventRouter
        )
    }

    @Provides
    @Singleton
    fun provideProcessEmotionsNavigator(): EmotionsNavigator {
        return EmotionsNavigator()
    }

    /**
     * SimpleTherapyCoordinator comes from DebugModule's provider. Without that binding or another
     * one for the same type, Dagger rejects the graph at compile time.
     */
    @Provides
    @Singleton
    fun provideSettingsRootCoordinator(
        navigator: ProfileNavigator,
        settingsCoordinator: SettingsFlow,
        eventRouter: AnalyticsTracker,
        debugCoordinator: SimpleTherapyCoordinator
    ): ProfileCoordinator {
        return ProfileCoordinator(
            navigator,
            settingsCoordinator,
            eventRouter,
            debugCoordinator
        )
    }

    /**
     * ProfileNavigator takes the Context, like the other top-level navigators.
     */
    @Provides
    @Singleton
    fun provideSettingsRootNavigator(appContext: Context): ProfileNavigator {
        return ProfileNavigator(appContext)
    }

}
