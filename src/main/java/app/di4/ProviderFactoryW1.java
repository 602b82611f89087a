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
 * EditBelvotiaCoordinator type that ProviderFactoryW0 supplies. No result is held in a field, so
 * each get() fetches all ten and calls the module method anew.
 */
public final class ProviderFactoryW1 implements us.e_2<TherapyActivityOrchestrator> {
  private final AppComponent module;

  /**
   * Field numbering follows argument position: firstProvider feeds the first argument of
   * provideActivityOrchestrator and tenthProvider the last. When inserting a dependency, keep the
   * fields, constructor, create and get in the same order.
   */
  private final du.a_2<SelnoToCoordinator2> firstProvider;

  private final du.a_2<DailyActivityBelvotiaPresenter> secondProvider;

  private final du.a_2<EatingBelvotiaPresenter> thirdProvider;

  private final du.a_2<EditBelvotiaCoordinator> fourthProvider;

  private final du.a_2<SleepBelvotiaCoordinator> fifthProvider;

  private final du.a_2<SymptomsBelvotiaCoordinator> sixthProvider;

  private final du.a_2<AlnoRoFlow> seventhProvider;

  private final du.a_2<AlnoRoScreenController> eighthProvider;

  private final du.a_2<EmotionsCoordinator2> ninthProvider;

  private final du.a_2<IxleLorCoordinator> tenthProvider;

  public ProviderFactoryW1(
      AppComponent module,
      du.a_2<SelnoToCoordinator2> firstProvider,
      du.a_2<DailyActivityBelvotiaPresenter> secondProvider,
      du.a_2<EatingBelvotiaPresenter> thirdProvider,
      du.a_2<EditBelvotiaCoordinator> fourthProvider,
      du.a_2<SleepBelvotiaCoordinator> fifthProvider,
      du.a_2<SymptomsBelvotiaCoordinator> sixthProvider,
      du.a_2<AlnoRoFlow> seventhProvider,
      du.a_2<AlnoRoScreenController> eighthProvider,
      du.a_2<EmotionsCoordinator2> ninthProvider,
      du.a_2<IxleLorCoordinator> tenthProvider) {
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

  public static ProviderFactoryW1 create(
      AppComponent module,
      du.a_2<SelnoToCoordinator2> firstProvider,
      du.a_2<DailyActivityBelvotiaPresenter> secondProvider,
      du.a_2<EatingBelvotiaPresenter> thirdProvider,
      du.a_2<EditBelvotiaCoordinator> fourthProvider,
      du.a_2<SleepBelvotiaCoordinator> fifthProvider,
      du.a_2<SymptomsBelvotiaCoordinator> sixthProvider,
      du.a_2<AlnoRoFlow> seventhProvider,
      du.a_2<AlnoRoScreenController> eighthProvider,
      du.a_2<EmotionsCoordinator2> ninthProvider,
      du.a_2<IxleLorCoordinator> tenthProvider) {
    return new ProviderFactoryW1(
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
   * Passes the same ten arguments, in the same order, to AppComponent.provideActivityOrchestrator.
   * The static form needs only values already obtained.
   */
  public static TherapyActivityOrchestrator provide(
      AppComponent module,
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
    return us.i_2.e(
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
    // Java evaluates arguments left to right, so the ten dependencies are fetched first to tenth,
    // once each per call, before the module method runs.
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
