package app.di4;

import android.content.Context;
import app.navigation.DashboardNavigator;
import us.e_2;
import us.i_2;

/**
 * Yields the DashboardNavigator from a Context via provideDashboardNavigator;
 * FeatureBProviderFactory takes this type as its first input.
 */
public final class ContextAProviderFactory implements e_2<DashboardNavigator> {
  private final CoordinatorModule module;

  private final du.a_2<Context> firstProvider;

  public ContextAProviderFactory(CoordinatorModule module, du.a_2<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static ContextAProviderFactory create(CoordinatorModule module,
      du.a_2<Context> firstProvider) {
    return new ContextAProviderFactory(module, firstProvider);
  }

  public static DashboardNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    return i_2.e(module.provideDashboardNavigator(firstProvider));
  }

  @Override
  public DashboardNavigator get() {
    return provideInstance(module, firstProvider.get());
  }
}
