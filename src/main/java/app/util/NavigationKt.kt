package app.util

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.coordinator2.AnimationSet

fun NavController.navOptions(
    source: Int? = null,
    switchNav: Boolean = false,
    animations: AnimationSet? = null
): NavOptions = NavOptions.Builder().apply {
    // Single top keeps a second copy of the current destination from being stacked.
    setLaunchSingleTop(true)
    // The back stack is popped only when source is given; inclusive also removes that
    // destination.
    source?.let {
        setPopUpTo(
            destinationId = it,
            inclusive = switchNav
        )
    }
    // Each animation is set only when present, otherwise the default stays.
    animations?.pushEnterAnim?.let { setEnterAnim(it) }
    animations?.pushExitAnim?.let { setExitAnim(it) }
    animations?.popEnterAnim?.let { setPopEnterAnim(it) }
    animations?.popExitAnim?.let { setPopExitAnim(it) }
}.build()
