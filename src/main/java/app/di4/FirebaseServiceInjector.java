package app.di4;

import com.evratia.android.app.manager.playstore.EvratiaFirebaseService;

import dagger.android.AndroidInjector;

/** Injector for {@link EvratiaFirebaseService}. */
public interface FirebaseServiceInjector extends AndroidInjector<EvratiaFirebaseService> {

  /** Creates a {@link FirebaseServiceInjector}. */
  interface Builder extends AndroidInjector.Factory<EvratiaFirebaseService> {}
}
