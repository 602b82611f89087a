package app.session2

import com.evratia.android.app.R

/**
 * The mock therapy content of each fixed therapy; the one bundled mock content serves them all.
 */
object SessionImages {
    val ibs = R.raw.mock_therapy_content
    val vulvarPain = R.raw.mock_therapy_content
    val pruritis = R.raw.mock_therapy_content
    val tinnitus = R.raw.mock_therapy_content
    val ibsEm = R.raw.mock_therapy_content
}
