/*
 * Holds the optional AnimationSet used for the first profile screen.
 */
package app.navigation3

import app.coordinator2.AnimationSet
import navigation2.NavigationParams

class ProfileParams(val transitionStyle: AnimationSet?) : NavigationParams
