/*
 * Exposes the DestinationNavigator returned by AuthModule.provideLoginEventDelegate and takes no
 * other dependencies. get() forwards to the static provide(), which calls the module on each
 * request and throws a NullPointerException if it returns null.
 */
package app.di4;

import auth.navigation.DestinationNavigator;

public final class LoginEventDelegateFactory implements dagger.internal.Factory<DestinationNavigator> {
  private final AuthModule module;

  public LoginEventDelegateFactory(AuthModule module) {
    this.module = module;
  }

  public static LoginEventDelegateFactory create(AuthModule module) {
    return new LoginEventDelegateFactory(module);
  }

  public static DestinationNavigator provide(AuthModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoginEventDelegate());
  }

  @Override
  public DestinationNavigator get() {
    return provide(module);
  }
}
