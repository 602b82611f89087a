package app.di4;

import android.content.Context;
import app.navigation.ProgressNavigator;
import us.e_2;
import us.i_2;

/**
 * Yields the ProgressNavigator from a Context via provideHomeNavigator; ServiceTProviderFactory
 * takes this type as its first input.
 */
public final class ContextEProviderFactory implements e_2<ProgressNavigator> {
  private final CoordinatorModule module;

  private final du.a_2<Context> firstProvider;

  public ContextEProviderFactory(CoordinatorModule module, du.a_2<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static ContextEProviderFactory create(CoordinatorModule module,
      du.a_2<Context> firstProvider) {
    return new ContextEProviderFactory(module, firstProvider);
  }

  public static ProgressNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    return i_2.e(module.provideHomeNavigator(firstProvider));
  }

  @Override
  public ProgressNavigator get() {
    return provideInstance(module, firstProvider.get());
  }
}
