package therapy2

import common.TherapyState
import io.reactivex.rxjava3.core.Observable

interface TherapyStateStore {
    /**
     * When forceNetwork is true, TherapyStateStoreImpl skips the cached state.
     */
    fun observeTherapyState(forceNetwork: Boolean): Observable<TherapyState>
    fun saveTherapyState(therapyState: TherapyState)
}
