/*
 * Supplies TherapyPreferences by resolving the Application and then the SharedPreferences from
 * their providers and passing both to AppModule.provideUserState; checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package app.di4;

import android.app.Application;
import android.content.SharedPreferences;
import app.therapy3.TherapyPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserStateFactory implements Factory<TherapyPreferences> {
   private final AppModule module;

   private final Provider<Application> applicationProvider;

   /**
    * Queried second in each get() call; if the Application lookup throws first, this provider is
    * not reached.
    */
   private final Provider<SharedPreferences> preferencesProvider;

   /**
    * Holds references only; neither dependency is fetched here.
    */
   public UserStateFactory(AppModule module, Provider<Application> applicationProvider,
                           Provider<SharedPreferences> preferencesProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.preferencesProvider = preferencesProvider;
   }

   /**
    * Both lookups and the module call repeat on every request.
    */
   @Override
   public TherapyPreferences get() {
      return Preconditions.checkNotNullFromProvides(module.provideUserState(applicationProvider.get(), preferencesProvider.get()));
   }

   public static UserStateFactory create(AppModule module,
                                         Provider<Application> applicationProvider,
                                         Provider<SharedPreferences> preferencesProvider) {
      return new UserStateFactory(module, applicationProvider, preferencesProvider);
   }

   /**
    * Takes both instances from the caller instead of the providers.
    */
   public static TherapyPreferences proxyProvide(AppModule module, Application application,
                                                 SharedPreferences preferences) {
      return Preconditions.checkNotNullFromProvides(module.provideUserState(application, preferences));
   }
}
