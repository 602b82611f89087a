/*
 * Turns a navigation key into an account action.
 */
package login

import auth.navigation.AuthDestination

enum class AccountAction {
    CreateAccount,
    SignIn,
    Unknown;

    companion object {
        /**
         * The key must exactly match a destination name; anything else, including an empty string,
         * gives Unknown.
         */
        fun fromKey(key: String): AccountAction {
            return when (key) {
                AuthDestination.CreateAccount.name -> { CreateAccount}
                AuthDestination.SignIn.name -> { SignIn }
                else -> { Unknown }
            }
        }
    }
}
