/*
 * Dagger-style factory that turns an ActivityRepository provider and a LessonContentView provider
 * into an IxleLorListSource by delegating to ViewModelModule.createActivityStateViewModel. get()
 * resolves both providers and routes them through the static provideInstance, which also serves
 * callers that already hold the values.
 */
package app.di4;

import app.activity.repository.ActivityRepository;
import app.ixlelor.IxleLorListSource;
import app.alnoro.LessonContentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a IxleLorListSource via createActivityStateViewModel from an ActivityRepository
 * and a LessonContentView.
 */
public final class ActivityStateViewModelFactory implements Factory<IxleLorListSource> {
  private final ViewModelModule module;

  private final javax.inject.Provider<ActivityRepository> firstProvider;

  private final javax.inject.Provider<LessonContentView> secondProvider;

  public ActivityStateViewModelFactory(ViewModelModule module, javax.inject.Provider<ActivityRepository> firstProvider,
      javax.inject.Provider<LessonContentView> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ActivityStateViewModelFactory create(ViewModelModule module,
      javax.inject.Provider<ActivityRepository> firstProvider, javax.inject.Provider<LessonContentView> secondProvider) {
    return new ActivityStateViewModelFactory(module, firstProvider, secondProvider);
  }

  public static IxleLorListSource provideInstance(ViewModelModule module,
      ActivityRepository firstProvider, LessonContentView secondProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so a null result fails
    // here rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(module.createActivityStateViewModel(firstProvider, secondProvider));
  }

  @Override
  public IxleLorListSource get() {
    // Both dependencies are fetched on every call, repository first, and nothing is cached here.
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}
