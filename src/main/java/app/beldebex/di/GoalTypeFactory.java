/*
 * Hands out the NavigationEvents returned by CombineGoalsModule.provideGoalsRegistry, which takes
 * no arguments, so no providers are held.
 */
package app.beldebex.di;

import app.goals.navigation.NavigationEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalTypeFactory implements Factory<NavigationEvents> {
  private final CombineGoalsModule module;

  public GoalTypeFactory(CombineGoalsModule module) {
    this.module = module;
  }

  public static GoalTypeFactory create(CombineGoalsModule module) {
    return new GoalTypeFactory(module);
  }

  public static NavigationEvents newInstance(CombineGoalsModule module) {
    // A null from provideGoalsRegistry throws here rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideGoalsRegistry());
  }

  @Override
  public NavigationEvents get() {
    return newInstance(module);
  }
}
