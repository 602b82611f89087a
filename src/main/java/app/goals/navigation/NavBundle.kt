/*
 * Pairs a target GoalRoute with optional arguments and a mutable processed flag.
 */
package app.goals.navigation

import android.os.Bundle

data class NavBundle(val destination: GoalRoute,
                          val args: Bundle? = null,
                          var processed: Boolean = false)
