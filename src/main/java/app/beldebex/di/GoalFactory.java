/*
 * Supplies an ActivityApi by calling CombineGoalsModule.provideCombineGoalsApiService with an
 * ApolloApi and an AnalyticsTracker. get() pulls both from providers on every call and delegates
 * to the static newInstance, which other code can also call directly with ready values.
 */
package app.beldebex.di;

import app.analytics.AnalyticsTracker;
import app.beldebex.ActivityApi;
import apiservice.flow.ApolloApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoalFactory implements Factory<ActivityApi> {
  private final CombineGoalsModule module;

  private final Provider<ApolloApi> helperProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public GoalFactory(CombineGoalsModule module, Provider<ApolloApi> helperProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.configProvider = configProvider;
  }

  public static GoalFactory create(CombineGoalsModule module, Provider<ApolloApi> helperProvider,
      Provider<AnalyticsTracker> configProvider) {
    return new GoalFactory(module, helperProvider, configProvider);
  }

  public static ActivityApi newInstance(CombineGoalsModule module, ApolloApi helper,
      AnalyticsTracker config) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException,
    // so this never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCombineGoalsApiService(helper, config));
  }

  @Override
  public ActivityApi get() {
    // Both providers are queried on every call, and no result is cached here.
    return newInstance(module, helperProvider.get(), configProvider.get());
  }
}
