/*
 * Sealed set of two Parcelable screen routes, each a singleton object.
 */
package app.destination

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScreenRoute : Parcelable {
    @Parcelize object IntroScreen : ScreenRoute()
    @Parcelize object DailyActivity : ScreenRoute()
}
