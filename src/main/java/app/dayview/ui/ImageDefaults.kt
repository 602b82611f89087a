package app.dayview.ui

/** The drawable that a card shows when its target names no image. */
object ImageDefaults {
    val placeholder = R.drawable.placeholder
}
