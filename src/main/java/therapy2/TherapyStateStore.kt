/*
 * Exposes therapy session state, with an option to force the network, and saves it.
 */
package therapy2

import app.alnoro.TherapySession
import io.reactivex.rxjava3.core.Observable

interface TherapyStateStore {
    fun observeTherapyState(forceNetwork: Boolean): Observable<TherapySession>
    fun saveTherapyState(therapyState: TherapySession)
}
