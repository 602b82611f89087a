package app.di4;

import android.content.Context;
import app.navigation.ProfileNavigator;
import us.e_2;
import us.i_2;

/**
 * Yields the ProfileNavigator, built from a Context by provideSettingsRootNavigator;
 * ServiceHProviderFactory takes this type.
 */
public final class ContextDProviderFactory implements e_2<ProfileNavigator> {
  private final CoordinatorModule module;

  private final du.a_2<Context> firstProvider;

  public ContextDProviderFactory(CoordinatorModule module, du.a_2<Context> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static ContextDProviderFactory create(CoordinatorModule module,
      du.a_2<Context> firstProvider) {
    return new ContextDProviderFactory(module, firstProvider);
  }

  public static ProfileNavigator provideInstance(CoordinatorModule module, Context firstProvider) {
    return i_2.e(module.provideSettingsRootNavigator(firstProvider));
  }

  @Override
  public ProfileNavigator get() {
    return provideInstance(module, firstProvider.get());
  }
}
