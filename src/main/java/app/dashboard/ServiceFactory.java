/*
 * Creates a DashboardContentProvider from eight dependencies, among them an Android Context,
 * repositories for activity, authentication and profile data, and a FeatureFlagManager. get()
 * fetches all eight from providers on every call and hands them to newInstance, so no instance is
 * cached here; any reuse comes from how the providers themselves are scoped.
 */
package app.dashboard;

import android.content.Context;

import app.activity.repository.ActivityRepository;
import authentication.AuthenticationRepository;
import app.dashboard.data.DashboardSource;
import app.featureflags.FeatureFlagManager;
import app.profile.ProfileRepository;
import app.state.ComponentSource;
import app.alnoro.LessonContentView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<DashboardContentProvider> {
  /**
   * Supplies the DashboardSource passed first to the constructor.
   */
  private final Provider<DashboardSource> contextServiceProvider;

  private final Provider<ActivityRepository> sessionProvider;

  private final Provider<AuthenticationRepository> storageProvider;

  /**
   * The Context is requested anew on each get(); which Context it is depends on what backs this
   * provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LessonContentView> configProvider;

  private final Provider<ComponentSource> helperProvider;

  /**
   * Supplies the FeatureFlagManager, the seventh constructor argument.
   */
  private final Provider<FeatureFlagManager> clientProvider;

  private final Provider<ProfileRepository> repositoryProvider;

  public ServiceFactory(Provider<DashboardSource> contextServiceProvider,
      Provider<ActivityRepository> sessionProvider, Provider<AuthenticationRepository> storageProvider,
      Provider<Context> contextProvider, Provider<LessonContentView> configProvider,
      Provider<ComponentSource> helperProvider, Provider<FeatureFlagManager> clientProvider,
      Provider<ProfileRepository> repositoryProvider) {
    this.contextServiceProvider = contextServiceProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ServiceFactory create(Provider<DashboardSource> contextServiceProvider,
      Provider<ActivityRepository> sessionProvider, Provider<AuthenticationRepository> storageProvider,
      Provider<Context> contextProvider, Provider<LessonContentView> configProvider,
      Provider<ComponentSource> helperProvider, Provider<FeatureFlagManager> clientProvider,
      Provider<ProfileRepository> repositoryProvider) {
    return new ServiceFactory(contextServiceProvider, sessionProvider, storageProvider, contextProvider, configProvider, helperProvider, clientProvider, repositoryProvider);
  }

  /**
   * Parameter names differ from their types, for instance storage is an AuthenticationRepository
   * and client a FeatureFlagManager; the constructor receives them in exactly this order.
   */
  public static DashboardContentProvider newInstance(DashboardSource contextService,
      ActivityRepository session, AuthenticationRepository storage, Context context,
      LessonContentView config, ComponentSource helper, FeatureFlagManager client,
      ProfileRepository repository) {
    return new DashboardContentProvider(contextService, session, storage, context, config, helper, client, repository);
  }

  @Override
  public DashboardContentProvider get() {
    // Left-to-right evaluation means the providers are asked in declaration order, each exactly
    // once per call.
    return newInstance(contextServiceProvider.get(), sessionProvider.get(), storageProvider.get(), contextProvider.get(), configProvider.get(), helperProvider.get(), clientProvider.get(), repositoryProvider.get());
  }
}
