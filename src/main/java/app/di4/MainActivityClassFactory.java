/*
 * Hands the graph the ActivityProvider from AppModule.provideMainActivityClass. get() and the
 * static provideInstance both end in that one module call.
 */
package app.di4;

import app.context.di.ActivityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityClassFactory implements Factory<ActivityProvider> {
  private final AppModule module;

  public MainActivityClassFactory(AppModule module) {
    this.module = module;
  }

  public static MainActivityClassFactory create(AppModule module) {
    return new MainActivityClassFactory(module);
  }

  public static ActivityProvider provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMainActivityClass());
  }

  @Override
  public ActivityProvider get() {
    // No instance is kept here, so each get() asks the module again.
    return provideInstance(module);
  }
}
