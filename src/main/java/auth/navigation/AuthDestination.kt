/*
 * Lists the auth navigation routes; two carry {EMAIL} and {ORIGIN} placeholders, which formatRoute
 * fills from a Bundle such as the one NavArgument.createArgs builds.
 */
package auth.navigation

import android.os.Bundle
import androidx.core.os.bundleOf

enum class AuthDestination(private val template: String) {
    CreateAccount("createAccount"),
    CreateAccountMoreFields("createAccountMoreFields/{${NavArgument.EMAIL.name}}"),
    SignIn("signIn"),
    VerifyAccountWaiting("verifyAccountWaiting/{${NavArgument.EMAIL.name}}/{${NavArgument.ORIGIN.name}}"),
    UpdateUserName("updateUserName"),
    PrevDestination("prevDestination");

    val route get() = template

    fun formatRoute(bundle: Bundle): String {
        var route = route
        for (key in bundle.keySet()) {
            val value = bundle[key].toString()
            route = route.replace("{$key}", value)
        }
        return route
    }
    //Name of all the arguments used on the AuthDestinations above.
    enum class NavArgument {
        EMAIL, ORIGIN;
        companion object {
            fun createArgs(email: String, origin: AuthDestination) = bundleOf(
                EMAIL.name to email,
                ORIGIN.name to origin.name
            )
        }
    }
}
