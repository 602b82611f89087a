/*
 * Produces MyGoalsContentViewModel objects for dependency injection. get() resolves an
 * AnalyticsTracker, the IxleLorMvpView held in goalsProvider and the LoadingViewManager held in
 * sessionProvider. It constructs the view model from them in that order, then hands it with an
 * AppConfig to FieldInjector.injectField. create and newInstance offer the same steps statically;
 * newInstance leaves out the AppConfig step.
 */
package app.alnoro.listener;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.loading.LoadingViewManager;
import app.ixlelor.IxleLorMvpView;
import com.evratia.android.app.coordinator.delegate.viewmodel.MyGoalsContentViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyGoalsContentViewModelFactory implements Factory<MyGoalsContentViewModel> {
  private final Provider<AnalyticsTracker> ownerProvider;

  private final Provider<IxleLorMvpView> goalsProvider;

  private final Provider<LoadingViewManager> sessionProvider;

  private final Provider<AppConfig> membersInjector;

  public MyGoalsContentViewModelFactory(Provider<AnalyticsTracker> ownerProvider,
      Provider<IxleLorMvpView> goalsProvider, Provider<LoadingViewManager> sessionProvider,
      Provider<AppConfig> membersInjector) {
    this.ownerProvider = ownerProvider;
    this.goalsProvider = goalsProvider;
    this.sessionProvider = sessionProvider;
    this.membersInjector = membersInjector;
  }

  public static MyGoalsContentViewModelFactory create(Provider<AnalyticsTracker> ownerProvider,
      Provider<IxleLorMvpView> goalsProvider, Provider<LoadingViewManager> sessionProvider,
      Provider<AppConfig> membersInjector) {
    return new MyGoalsContentViewModelFactory(ownerProvider, goalsProvider, sessionProvider, membersInjector);
  }

  public static MyGoalsContentViewModel newInstance(AnalyticsTracker owner,
      IxleLorMvpView goals, LoadingViewManager session) {
    return new MyGoalsContentViewModel(owner, goals, session);
  }

  @Override
  public MyGoalsContentViewModel get() {
    // Tracker, view and loading manager are resolved in that order before construction; AppConfig
    // is resolved only after the view model exists, so a failure there leaves the new instance
    // unreturned.
    MyGoalsContentViewModel instance = newInstance(ownerProvider.get(), goalsProvider.get(), sessionProvider.get());
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
