/*
 * Supplies a TherapyActivityOrchestrator by gathering ten coordinators, presenters and navigation
 * objects from providers and passing them to CoordinatorModule.provideActivityOrchestrator. The
 * providers are fixed at construction, either directly or through create(), and are read only
 * inside get(). get() resolves all ten, first to tenth, and then calls the static provide(), which
 * runs the module method and rejects a null result.
 */
package app.di4;

import app.coordinator.DailyActivityBelvotiaPresenter;
import app.coordinator.EatingBelvotiaPresenter;
import app.coordinator.EditBelvotiaCoordinator;
import app.coordinator.EmotionsCoordinator2;
import app.coordinator.IxleLorCoordinator;
import app.coordinator.SleepBelvotiaCoordinator;
import app.coordinator.SymptomsBelvotiaCoordinator;
import app.coordinator.SelnoToCoordinator2;
import app.navigation3.AlnoRoFlow;
import app.navigation3.AlnoRoScreenController;
import coordinator.TherapyActivityOrchestrator;

/**
 * Builds the TherapyActivityOrchestrator from ten collaborators. One of them is the
 * EditBelvotiaCoordinator type that ExerciseBelvotiaCoordinatorFactory supplies. No result is held in a field, so
 * each get() fetches all ten and calls the module method anew.
 */
public final class ActivityOrchestratorFactory implements dagger.internal.Factory<TherapyActivityOrchestrator> {
  /**
   * Receives the module call inside provide(); the same module serves every get() on this factory.
   */
  private final CoordinatorModule module;

  /**
   * The type of this provider must match the first parameter of provideActivityOrchestrator,
   * because values are handed over strictly by position.
   */
  private final javax.inject.Provider<SelnoToCoordinator2> firstProvider;

  private final javax.inject.Provider<DailyActivityBelvotiaPresenter> secondProvider;

  private final javax.inject.Provider<EatingBelvotiaPresenter> thirdProvider;

  /**
   * Fourth argument to the module method, placed between the eating presenter and the sleep
   * coordinator.
   */
  private final javax.inject.Provider<EditBelvotiaCoordinator> fourthProvider;

  private final javax.inject.Provider<SleepBelvotiaCoordinator> fifthProvider;

  private final javax.inject.Provider<SymptomsBelvotiaCoordinator> sixthProvider;

  /**
   * Position matters here: provideActivityOrchestrator receives the flow seventh and the screen
   * controller eighth, and swapping these two fields would not compile because their types differ.
   */
  private final javax.inject.Provider<AlnoRoFlow> seventhProvider;

  private final javax.inject.Provider<AlnoRoScreenController> eighthProvider;

  private final javax.inject.Provider<EmotionsCoordinator2> ninthProvider;

  private final javax.inject.Provider<IxleLorCoordinator> tenthProvider;

  /**
   * Stores each provider without calling it, so building the factory creates no dependency; all
   * fetching waits until get().
   */
  public ActivityOrchestratorFactory(
      CoordinatorModule module,
      javax.inject.Provider<SelnoToCoordinator2> firstProvider,
      javax.inject.Provider<DailyActivityBelvotiaPresenter> secondProvider,
      javax.inject.Provider<EatingBelvotiaPresenter> thirdProvider,
      javax.inject.Provider<EditBelvotiaCoordinator> fourthProvider,
      javax.inject.Provider<SleepBelvotiaCoordinator> fifthProvider,
      javax.inject.Provider<SymptomsBelvotiaCoordinator> sixthProvider,
      javax.inject.Provider<AlnoRoFlow> seventhProvider,
      javax.inject.Provider<AlnoRoScreenController> eighthProvider,
      javax.inject.Provider<EmotionsCoordinator2> ninthProvider,
      javax.inject.Provider<IxleLorCoordinator> tenthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the constructor's argument
   * order.
   */
  public static ActivityOrchestratorFactory create(
      CoordinatorModule module,
      javax.inject.Provider<SelnoToCoordinator2> firstProvider,
      javax.inject.Provider<DailyActivityBelvotiaPresenter> secondProvider,
      javax.inject.Provider<EatingBelvotiaPresenter> thirdProvider,
      javax.inject.Provider<EditBelvotiaCoordinator> fourthProvider,
      javax.inject.Provider<SleepBelvotiaCoordinator> fifthProvider,
      javax.inject.Provider<SymptomsBelvotiaCoordinator> sixthProvider,
      javax.inject.Provider<AlnoRoFlow> seventhProvider,
      javax.inject.Provider<AlnoRoScreenController> eighthProvider,
      javax.inject.Provider<EmotionsCoordinator2> ninthProvider,
      javax.inject.Provider<IxleLorCoordinator> tenthProvider) {
    return new ActivityOrchestratorFactory(
        module,
        firstProvider,
        secondProvider,
        thirdProvider,
        fourthProvider,
        fifthProvider,
        sixthProvider,
        seventhProvider,
        eighthProvider,
        ninthProvider,
        tenthProvider);
  }

  /**
   * Passes the same ten arguments, in the same order, to CoordinatorModule.provideActivityOrchestrator.
   * The static form needs only values already obtained.
   */
  public static TherapyActivityOrchestrator provide(
      CoordinatorModule module,
      SelnoToCoordinator2 selnoToCoordinator,
      DailyActivityBelvotiaPresenter dailyActivityBelvotiaPresenter,
      EatingBelvotiaPresenter eatingBelvotiaPresenter,
      EditBelvotiaCoordinator editBelvotiaCoordinator,
      SleepBelvotiaCoordinator sleepBelvotiaCoordinator,
      SymptomsBelvotiaCoordinator symptomsBelvotiaCoordinator,
      AlnoRoFlow alnoRoFlow,
      AlnoRoScreenController alnoRoScreenController,
      EmotionsCoordinator2 emotionsCoordinator,
      IxleLorCoordinator ixleLorCoordinator) {
    // If provideActivityOrchestrator returns null, checkNotNullFromProvides throws a
    // NullPointerException here rather than passing null onward.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideActivityOrchestrator(
            selnoToCoordinator,
            dailyActivityBelvotiaPresenter,
            eatingBelvotiaPresenter,
            editBelvotiaCoordinator,
            sleepBelvotiaCoordinator,
            symptomsBelvotiaCoordinator,
            alnoRoFlow,
            alnoRoScreenController,
            emotionsCoordinator,
            ixleLorCoordinator));
  }

  @Override
  public TherapyActivityOrchestrator get() {
    // Arguments are evaluated left to right, so the ten providers run in field order. If one
    // throws, the later providers are never asked and the module method is not called.
    return provide(
        module,
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider.get(),
        sixthProvider.get(),
        seventhProvider.get(),
        eighthProvider.get(),
        ninthProvider.get(),
        tenthProvider.get());
  }
}
