/*
 * Assembles a TherapyViewerViewModel with new, without a module. Its inputs are two different
 * TherapyRepository types, a LessonContentView, a LoadingViewManager, an AnalyticsTracker and a
 * MutableLiveData of Direction. get() resolves the six constructor providers in order, builds the
 * instance through the static provideContentViewModel, and only then resolves the AppConfig and
 * writes it. Each call yields a new view model, but the inputs are shared only if their providers
 * return shared objects.
 */
package content.action;

import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.loading.LoadingViewManager;
import app.alnoro.LessonContentView;
import app.therapy4.TherapyRepository;
import javax.inject.Provider;
import tree.Direction;
import dagger.internal.Factory;

/**
 * Builds TherapyViewerViewModel from six constructor arguments, then injects the AppConfig. Unlike
 * ViewModelFactory, it takes no ContentActionResolver, TherapyContentController or ViewModelProvider.Factory value,
 * and the LoadingViewManager comes third rather than last.
 */
public final class ContentViewModelFactory implements Factory<TherapyViewerViewModel> {
  /**
   * This is the app.therapy4 TherapyRepository, imported by simple name. The therapy2 one below is
   * written fully qualified because both types share that simple name.
   */
  private final Provider<TherapyRepository> therapyRepositoryProvider;

  private final Provider<LessonContentView> lessonContentViewProvider;

  private final Provider<LoadingViewManager> loadingViewManagerProvider;

  /**
   * The therapy2.TherapyRepository, the same type ServiceFactory produces and ClientFactory
   * consumes. Its value is the fourth constructor argument.
   */
  private final Provider<therapy2.TherapyRepository> contentTherapyRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * If this provider returns a shared LiveData, the view model and every other holder exchange
   * Direction values through that one object. If it returns a new one per call, each view model
   * gets its own.
   */
  private final Provider<MutableLiveData<Direction>> directionLiveDataProvider;

  private final Provider<AppConfig> appConfigProvider;

  public ContentViewModelFactory(Provider<TherapyRepository> therapyRepositoryProvider,
      Provider<LessonContentView> lessonContentViewProvider,
      Provider<LoadingViewManager> loadingViewManagerProvider,
      Provider<therapy2.TherapyRepository> contentTherapyRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MutableLiveData<Direction>> directionLiveDataProvider,
      Provider<AppConfig> appConfigProvider) {
    this.therapyRepositoryProvider = therapyRepositoryProvider;
    this.lessonContentViewProvider = lessonContentViewProvider;
    this.loadingViewManagerProvider = loadingViewManagerProvider;
    this.contentTherapyRepositoryProvider = contentTherapyRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.directionLiveDataProvider = directionLiveDataProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static ContentViewModelFactory create(Provider<TherapyRepository> therapyRepositoryProvider,
      Provider<LessonContentView> lessonContentViewProvider,
      Provider<LoadingViewManager> loadingViewManagerProvider,
      Provider<therapy2.TherapyRepository> contentTherapyRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MutableLiveData<Direction>> directionLiveDataProvider,
      Provider<AppConfig> appConfigProvider) {
    return new  ContentViewModelFactory(therapyRepositoryProvider, lessonContentViewProvider,
        loadingViewManagerProvider, contentTherapyRepositoryProvider, analyticsTrackerProvider,
        directionLiveDataProvider,appConfigProvider);
  }

  /**
   * The six inputs get no null checks. The two TherapyRepository parameters are distinct types, so
   * swapping them fails to compile rather than binding the wrong one.
   */
  public static TherapyViewerViewModel provideContentViewModel(TherapyRepository therapyRepository,
      LessonContentView lessonContentView, LoadingViewManager loadingViewManager,
      therapy2.TherapyRepository contentTherapyRepository,
      AnalyticsTracker analyticsTracker, MutableLiveData<Direction> directionLiveData) {
    return new TherapyViewerViewModel(therapyRepository, lessonContentView, loadingViewManager, 
        contentTherapyRepository, analyticsTracker, directionLiveData);
  }

  @Override
  public TherapyViewerViewModel get() {
    TherapyViewerViewModel instance = provideContentViewModel(therapyRepositoryProvider.get(), 
        lessonContentViewProvider.get(),
        loadingViewManagerProvider.get(),
        contentTherapyRepositoryProvider.get(), 
        analyticsTrackerProvider.get(),
        directionLiveDataProvider.get());
    // The AppConfig is resolved only after the six constructor providers. If that provider throws,
    // the already constructed instance is never returned.
    FieldInjector.injectField(instance, appConfigProvider.get());
    return instance;
  }
}
