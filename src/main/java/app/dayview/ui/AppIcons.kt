package app.dayview.ui

/** The drawables that the day view's composables paint by name. */
object AppIcons {
    val Checkmark = R.drawable.ic_check
}
