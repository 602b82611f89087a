package app.di4;

import android.content.Context;
import app.navigation.ToolkitNavigator;
import us.e_2;
import us.i_2;

/**
 * Yields a ToolkitNavigator from CoordinatorModule.provideActivityNavigator, which takes the
 * Context.
 */
public final class ContextGProviderFactory implements e_2<ToolkitNavigator> {
  private final CoordinatorModule module;

  private final du.a_2<Context> firstProvider;

  public ContextGProviderFactory(CoordinatorModule module, du.a_2<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static ContextGProviderFactory create(CoordinatorModule module,
      du.a_2<Context> firstProvider) {
    return new ContextGProviderFactory(module, firstProvider);
  }

  public static ToolkitNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    return i_2.e(module.provideActivityNavigator(firstProvider));
  }

  @Override
  public ToolkitNavigator get() {
    return provideInstance(module, firstProvider.get());
  }
}
