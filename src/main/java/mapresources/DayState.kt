package mapresources

import app.R

/** The map image of each phase: drawable resource ids. */
object DayState {
    val PHASE_ONE = R.drawable.journey_map_phase_one
    val PHASE_TWO = R.drawable.journey_map_phase_two
    val PHASE_THREE = R.drawable.journey_map_phase_three
    val PHASE_FOUR = R.drawable.journey_map_phase_four
    val PHASE_FIVE = R.drawable.journey_map_phase_five
}
