package mapresources

import app.R

/** The title of the card that the map shows when a day starts: string resource ids. */
object DayMarker {
    val FIRST_DAY = R.string.start_the_experiment
    val PHASE_START = R.string.journey_phase_start
    val REGULAR_DAY = R.string.journey_regular_day
}
