/*
 * Navigation icons as singleton cases, each mapped to a drawable by an exhaustive when.
 */
package ui.bindings

import androidx.annotation.DrawableRes
import com.evratia.android.app.R

sealed class NavIcon {

	object Back : NavIcon()
	object Close : NavIcon()

	@get:DrawableRes
	val iconRes: Int get() = when (this) {
		Back -> R.drawable.ic_back_on_primary
		Close -> R.drawable.ic_icon_close
	}
}
