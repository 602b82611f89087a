package app.di4;

import login.LoginEventDelegate;
import us.e_2;
import us.i_2;

/**
 * Yields a LoginEventDelegate from AppModule.provideAmModule; that method takes no inputs, so only
 * the module is held.
 */
public final class CoreAProviderFactory implements e_2<LoginEventDelegate> {
  private final AppModule module;

  public CoreAProviderFactory(AppModule module) {
    this.module = module;
  }

  public static CoreAProviderFactory create(AppModule module) {
    return new CoreAProviderFactory(module);
  }

  public static LoginEventDelegate provideInstance(AppModule module) {
    return i_2.e(module.provideAmModule());
  }

  @Override
  public LoginEventDelegate get() {
    return provideInstance(module);
  }
}
