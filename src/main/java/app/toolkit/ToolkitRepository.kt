package app.toolkit

import app.assignment.model.AssignmentContent
import app.core.result.StateModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/** The toolkit (resources and components) of the user's assigned therapy. */
interface ToolkitRepository {
    /** Loads the toolkit; the one already loaded is reused unless [alwaysCallApi]. */
    fun fetchToolkitInfo2(alwaysCallApi: Boolean): Observable<AssignmentContent>

    /** The toolkit as it loads: Loading, then each loaded toolkit, or Failure. */
    fun observeToolkitInfo(): Flow<StateModel<AssignmentContent>>
}
