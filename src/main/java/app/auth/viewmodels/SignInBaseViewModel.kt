/*
 * Declares the sign-in contract: an app config and an account-clearing action.
 */
package app.auth.viewmodels

import androidx.lifecycle.ViewModel
import app.config.AppConfig

abstract class SignInBaseViewModel : ViewModel() {
    abstract val appConfig: AppConfig

    abstract fun clearAccounts()
}
