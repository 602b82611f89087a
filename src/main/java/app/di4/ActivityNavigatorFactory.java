/*
 * Nothing is cached: each get() fetches the Context from its provider and calls the module method
 * again. The static provideInstance lets callers that already hold a Context skip the provider.
 */
package app.di4;

import android.content.Context;
import app.navigation.ToolkitNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a ToolkitNavigator from CoordinatorModule.provideActivityNavigator, which takes the
 * Context.
 */
public final class ActivityNavigatorFactory implements Factory<ToolkitNavigator> {
  private final CoordinatorModule module;

  private final javax.inject.Provider<Context> firstProvider;

  /**
   * create and this constructor are equivalent; both only store the module and the provider.
   */
  public ActivityNavigatorFactory(CoordinatorModule module, javax.inject.Provider<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static ActivityNavigatorFactory create(CoordinatorModule module,
      javax.inject.Provider<Context> firstProvider) {
    return new ActivityNavigatorFactory(module, firstProvider);
  }

  public static ToolkitNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null navigator never leaves this factory.
    return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(firstProvider));
  }

  @Override
  public ToolkitNavigator get() {
    // The Context is fetched once per call and then passed on.
    return provideInstance(module, firstProvider.get());
  }
}
