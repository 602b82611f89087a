package app.util

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.coordinator2.AnimationSet

fun NavController.navOptions(
    popToId: Int? = null,
    popIncludedDestination: Boolean = false,
    transitionStyle: AnimationSet? = null
): NavOptions = NavOptions.Builder().apply {
    // Single top keeps a second copy of the current destination from being stacked.
    setLaunchSingleTop(true)
    // The back stack is popped only when popToId is given; inclusive also removes that
    // destination.
    popToId?.let {
        setPopUpTo(
            destinationId = it,
            inclusive = popIncludedDestination
        )
    }
    // Each animation is set only when present, otherwise the default stays.
    transitionStyle?.pushEnterAnim?.let { setEnterAnim(it) }
    transitionStyle?.pushExitAnim?.let { setExitAnim(it) }
    transitionStyle?.popEnterAnim?.let { setPopEnterAnim(it) }
    transitionStyle?.popExitAnim?.let { setPopExitAnim(it) }
}.build()
