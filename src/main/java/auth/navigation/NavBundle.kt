package auth.navigation

import android.os.Bundle

/**
 * The [AuthDestination] to navigate to, with the [Bundle] of its arguments, if any.
 *
 */
data class NavBundle(val destination: AuthDestination, val args: Bundle?)
