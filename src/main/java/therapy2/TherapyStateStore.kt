package therapy2

import common.TherapyState
import et.k_2

interface TherapyStateStore {
    /**
     * When forceNetwork is true, TherapyStateStoreImpl skips the cached state.
     */
    fun observeTherapyState(forceNetwork: Boolean): k_2<TherapyState>
    fun saveTherapyState(therapyState: TherapyState)
}
