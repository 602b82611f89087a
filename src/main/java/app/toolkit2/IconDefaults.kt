package app.toolkit2

import app.res.R

/** The icon that a locked toolkit entry shows when its activity has no diary icon. */
object IconDefaults {
    val DEFAULT_ICON = R.drawable.DEFAULT
}
