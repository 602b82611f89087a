/*
 * Static setters that write dependencies straight into an AuthenticationFragment's mainNavigator,
 * navigator and viewModelFactory fields. Since this class sits in another package, those fields
 * must be public. Each call overwrites the field, with no null check.
 */
package auth.ui.injection;

import androidx.lifecycle.ViewModelProvider;

import app.config.AppConfig;

import auth.navigation.DestinationNavigator;

import com.evratia.android.auth.ui.AuthenticationFragment;

public final class AuthenticationFragmentInjector {
    public static void injectMainNavigator(AuthenticationFragment authenticationFragment, AppConfig mainNavigator) {
        authenticationFragment.mainNavigator = mainNavigator;
    }

    public static void injectNavigator(AuthenticationFragment authenticationFragment, DestinationNavigator navigator) {
        authenticationFragment.navigator = navigator;
    }

    public static void injectViewModelFactory(AuthenticationFragment authenticationFragment, ViewModelProvider.Factory viewModelFactory) {
        authenticationFragment.viewModelFactory = viewModelFactory;
    }
}
