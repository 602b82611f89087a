package app.di4;

import login.LoginEventDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a LoginEventDelegate from AppModule.provideLoginEventDelegate; that method takes no inputs, so only
 * the module is held.
 */
public final class AppLoginEventDelegateFactory implements Factory<LoginEventDelegate> {
  private final AppModule module;

  public AppLoginEventDelegateFactory(AppModule module) {
    this.module = module;
  }

  public static AppLoginEventDelegateFactory create(AppModule module) {
    return new AppLoginEventDelegateFactory(module);
  }

  public static LoginEventDelegate provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLoginEventDelegate());
  }

  @Override
  public LoginEventDelegate get() {
    return provideInstance(module);
  }
}
