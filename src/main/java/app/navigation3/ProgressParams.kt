/*
 * Holds the optional AnimationSet used for the first progress screen.
 */
package app.navigation3

import app.coordinator2.AnimationSet
import navigation2.NavigationParams

class ProgressParams(
    val transitionStyle: AnimationSet?
) : NavigationParams
