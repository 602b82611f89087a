/*
 * Declares the profile data source. It exposes streams and setters for the content node name,
 * target menu props and target component props, and a stream for the assigned therapy. Profile
 * info comes as an Rx Observable, and a default method wraps it in a Flow of load states.
 */
package app.profile

import app.prescription.PrescriptionSummary
import com.evratia.android.api.model.profile.props.TargetComponentProps
import com.evratia.android.api.model.profile.props.TargetMenuProps
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import app.core.result.StateModel

interface ProfileRepository {
    fun observeContentNodeName(): Observable<String>
    fun observeTargetMenuProps(): Observable<TargetMenuProps>
    fun observeTargetComponentProps(): Observable<TargetComponentProps>

    fun observeAssignedTherapy(): Observable<AssignedTherapy>

    fun getUserTherapyProfileInfo(): Flow<StateModel<PrescriptionSummary>> {
        // Always forces the network. With the LATEST strategy, only the newest item is kept while
        // the collector is busy, and each item is wrapped as Loaded.
        return getUserTherapyProfileInfo(true).toFlowable(BackpressureStrategy.LATEST).asFlow().map<PrescriptionSummary, StateModel<PrescriptionSummary>> {
            StateModel.Loaded(it)
        }.catch { e ->
            emit(StateModel.Failure(listOf(e.message ?: "Unknown error occurred")))
        }
    }

    fun getUserTherapyProfileInfo(forceNetwork: Boolean): Observable<PrescriptionSummary>
    fun setContentNodeName(contentNodeName: String)
    fun setTargetComponentProps(props: TargetComponentProps?)
    fun setTargetMenuProps(props: TargetMenuProps)
}
