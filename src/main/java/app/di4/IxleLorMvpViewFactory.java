/*
 * Factory that builds an IxleLorMvpView from an IxleLorRepository, a TherapyRepository and a
 * LessonContentView through ViewModelModule.createIxleLorViewModel. get() resolves the three
 * providers in that order and forwards the values to the static provideInstance, which rejects a
 * null result. Only the module and providers are stored, so every call goes back to the module.
 */
package app.di4;

import app.ixlelor.IxleLorMvpView;
import app.alnoro.LessonContentView;
import practice.IxleLorRepository;
import therapy2.TherapyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a IxleLorMvpView via createIxleLorViewModel from a data source, a
 * TherapyRepository and a LessonContentView.
 */
public final class IxleLorMvpViewFactory implements Factory<IxleLorMvpView> {
  private final ViewModelModule module;

  private final javax.inject.Provider<IxleLorRepository> firstProvider;

  private final javax.inject.Provider<TherapyRepository> secondProvider;

  /**
   * LessonContentView source; the same type is the second input of ActivityStateViewModelFactory.
   */
  private final javax.inject.Provider<LessonContentView> thirdProvider;

  public IxleLorMvpViewFactory(ViewModelModule module,
      javax.inject.Provider<IxleLorRepository> firstProvider,
      javax.inject.Provider<TherapyRepository> secondProvider, javax.inject.Provider<LessonContentView> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static IxleLorMvpViewFactory create(ViewModelModule module,
      javax.inject.Provider<IxleLorRepository> firstProvider,
      javax.inject.Provider<TherapyRepository> secondProvider, javax.inject.Provider<LessonContentView> thirdProvider) {
    return new IxleLorMvpViewFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static entry for callers that already hold the three values; the order must match the module
   * method.
   */
  public static IxleLorMvpView provideInstance(ViewModelModule module,
      IxleLorRepository firstProvider, TherapyRepository secondProvider,
      LessonContentView thirdProvider) {
    // checkNotNullFromProvides throws if createIxleLorViewModel returns null.
    return Preconditions.checkNotNullFromProvides(module.createIxleLorViewModel(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public IxleLorMvpView get() {
    // Java evaluates the three get() calls left to right, so the IxleLorRepository is resolved
    // first; a failure there skips the rest.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
