/*
 * Produces a BelvotiaRepository by handing an ActivityApi and an AuthenticationRepository to
 * CombineGoalsModule.provideCombineGoalsRepository. The ActivityApi provider yields the same type
 * that GoalFactory builds, so when wired that way the module's API service feeds its repository.
 * get() resolves both providers per call and delegates to newInstance.
 */
package app.beldebex.di;

import authentication.AuthenticationRepository;
import app.beldebex.ActivityApi;
import app.belvotia.BelvotiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoalProgressFactory implements Factory<BelvotiaRepository> {
  private final CombineGoalsModule module;

  private final Provider<ActivityApi> goalProvider;

  private final Provider<AuthenticationRepository> clientProvider;

  public GoalProgressFactory(CombineGoalsModule module, Provider<ActivityApi> goalProvider,
      Provider<AuthenticationRepository> clientProvider) {
    this.module = module;
    this.goalProvider = goalProvider;
    this.clientProvider = clientProvider;
  }

  public static GoalProgressFactory create(CombineGoalsModule module,
      Provider<ActivityApi> goalProvider, Provider<AuthenticationRepository> clientProvider) {
    return new GoalProgressFactory(module, goalProvider, clientProvider);
  }

  public static BelvotiaRepository newInstance(CombineGoalsModule module, ActivityApi goal,
      AuthenticationRepository client) {
    // A module method that returns null fails here with a NullPointerException instead of passing
    // null on to whoever asked for the repository.
    return Preconditions.checkNotNullFromProvides(module.provideCombineGoalsRepository(goal, client));
  }

  @Override
  public BelvotiaRepository get() {
    return newInstance(module, goalProvider.get(), clientProvider.get());
  }
}
