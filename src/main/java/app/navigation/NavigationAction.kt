package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * Where a resolved destination leads: the navigation graph id and the arguments to open it with.
 */
data class NavigationAction(@IdRes val destinationId: Int, val args: Bundle)
