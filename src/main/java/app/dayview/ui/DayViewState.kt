package app.dayview.ui

/**
 * The landscape image that the day view paints for the loaded day: one for a day with tools, one
 * for a day without, and the footer alone (no phase image) before a day has loaded.
 */
object DayViewState {
    val NO_DATA = R.drawable.andcol_img_landscape_footer
    val WITH_TOOLS = R.drawable.andcol_img_landscape_tools
    val WITHOUT_TOOLS = R.drawable.andcol_img_landscape_plain
}
