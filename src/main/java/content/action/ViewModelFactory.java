/*
 * Creates a TherapyContentViewModel from eight constructor dependencies and then completes it with
 * two field writes. get() resolves the eight providers in constructor order and constructs through
 * the static provideViewModel. It then sets the AppConfig through FieldInjector and the
 * ViewModelProvider.Factory value through ViewModelFactoryInjector. No module is used and new is
 * called directly, so every get() returns a distinct view model.
 */
package content.action;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.loading.LoadingViewManager;
import app.alnoro.LessonContentView;
import app.therapy4.TherapyContentController;
import app.therapy4.TherapyRepository;
import javax.inject.Provider;
import tree.Direction;
import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<TherapyContentViewModel> {
  /**
   * This provider is asked first on every get(). If it throws, construction stops before any other
   * dependency is requested.
   */
  private final Provider<ContentActionResolver> contentActionResolverProvider;

  private final Provider<TherapyContentController> therapyContentControllerProvider;

  private final Provider<TherapyRepository> therapyRepositoryProvider;

  private final Provider<LessonContentView> lessonContentViewProvider;

  /**
   * The therapy2 variant, written fully qualified because app.therapy4.TherapyRepository is
   * imported under the same simple name.
   */
  private final Provider<therapy2.TherapyRepository> contentTherapyRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<MutableLiveData<Direction>> directionLiveDataProvider;

  /**
   * Its value is the last constructor argument of TherapyContentViewModel, and it is the last
   * provider resolved before construction.
   */
  private final Provider<LoadingViewManager> loadingViewManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * This value is not a constructor input. ViewModelFactoryInjector writes it into the view
   * model's viewModelFactory field after construction.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Providers are stored as given. A null one is noticed only when get() calls it.
   */
  public ViewModelFactory(
      Provider<ContentActionResolver> contentActionResolverProvider,
      Provider<TherapyContentController> therapyContentControllerProvider,
      Provider<TherapyRepository> therapyRepositoryProvider,
      Provider<LessonContentView> lessonContentViewProvider,
      Provider<therapy2.TherapyRepository> contentTherapyRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MutableLiveData<Direction>> directionLiveDataProvider,
      Provider<LoadingViewManager> loadingViewManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.contentActionResolverProvider = contentActionResolverProvider;
    this.therapyContentControllerProvider = therapyContentControllerProvider;
    this.therapyRepositoryProvider = therapyRepositoryProvider;
    this.lessonContentViewProvider = lessonContentViewProvider;
    this.contentTherapyRepositoryProvider = contentTherapyRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.directionLiveDataProvider = directionLiveDataProvider;
    this.loadingViewManagerProvider = loadingViewManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static ViewModelFactory create(Provider<ContentActionResolver> contentActionResolverProvider,
      Provider<TherapyContentController> therapyContentControllerProvider,
      Provider<TherapyRepository> therapyRepositoryProvider,
      Provider<LessonContentView> lessonContentViewProvider,
      Provider<therapy2.TherapyRepository> contentTherapyRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MutableLiveData<Direction>> directionLiveDataProvider,
      Provider<LoadingViewManager> loadingViewManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new  ViewModelFactory(contentActionResolverProvider,
        therapyContentControllerProvider,therapyRepositoryProvider,lessonContentViewProvider,
        contentTherapyRepositoryProvider,analyticsTrackerProvider,directionLiveDataProvider,
        loadingViewManagerProvider,appConfigProvider,viewModelFactoryProvider);
  }

  /**
   * Handles only the constructor arguments. An instance made through this method alone gets
   * neither the AppConfig nor the ViewModelProvider.Factory value from this class.
   */
  public static TherapyContentViewModel provideViewModel(ContentActionResolver contentActionResolver,
      TherapyContentController therapyContentController,TherapyRepository therapyRepository,
      LessonContentView lessonContentView, therapy2.TherapyRepository contentTherapyRepository,
      AnalyticsTracker analyticsTracker,
      MutableLiveData<Direction> directionLiveData, LoadingViewManager loadingViewManager) {
    // A plain constructor call with no null checks. The eight arguments keep the parameter order,
    // ending with loadingViewManager.
    return new TherapyContentViewModel(contentActionResolver, therapyContentController, 
        therapyRepository,lessonContentView,contentTherapyRepository,
        analyticsTracker, directionLiveData, loadingViewManager);
  }

  @Override
  public TherapyContentViewModel get() {
    TherapyContentViewModel instance = provideViewModel(contentActionResolverProvider.get(), 
        therapyContentControllerProvider.get(),
        therapyRepositoryProvider.get(),
        lessonContentViewProvider.get(),
        contentTherapyRepositoryProvider.get(), 
        analyticsTrackerProvider.get(),
        directionLiveDataProvider.get(),
        loadingViewManagerProvider.get());
    // These two field writes run only after construction, so the constructor cannot see the
    // AppConfig or the ViewModelProvider.Factory value. Both writes happen on every get().
    FieldInjector.injectField(instance, appConfigProvider.get());
    // The ViewModelProvider.Factory provider is the last one asked. If it throws, the AppConfig
    // has already been written to an instance that is then discarded.
    ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }
}
