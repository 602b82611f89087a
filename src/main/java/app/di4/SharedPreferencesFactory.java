/*
 * Supplies SharedPreferences by passing the Application from its provider to
 * AppModule.provideEncryptedPreferences, and rejects a null result.
 */
package app.di4;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
   private final AppModule module;

   private final Provider<Application> applicationProvider;

   /**
    * The Application is not fetched until get() runs.
    */
   public SharedPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   /**
    * Asks the module on every call; this factory keeps no SharedPreferences between calls, and a
    * null from the module throws NullPointerException.
    */
   @Override
   public SharedPreferences get() {
      return Preconditions.checkNotNullFromProvides(module.provideEncryptedPreferences(applicationProvider.get()));
   }

   public static SharedPreferencesFactory create(AppModule module,
                                                 Provider<Application> applicationProvider) {
      return new SharedPreferencesFactory(module, applicationProvider);
   }

   /**
    * Takes an Application the caller already holds.
    */
   public static SharedPreferences proxyProvide(AppModule module, Application application) {
      return Preconditions.checkNotNullFromProvides(module.provideEncryptedPreferences(application));
   }
}
