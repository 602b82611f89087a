/*
 * Holds the active-session data shown on the dashboard. fromResponse copies every field from an
 * ActiveSessionModelResponse, and toItem narrows it to the name and index.
 */
package dashboard.session

import app.activity.ActivitySessionContextModel
import session.model.ActiveSessionModelResponse

class ActiveSession(
    val progress: Double = 0.0,
    val name: String = "",
    val index: Int = 0,
    val title: String,
    val description: String
) {
    /**
     * Progress, title and description are dropped here; only name and index reach the context
     * model.
     */
    fun toItem(): ActivitySessionContextModel {
        return ActivitySessionContextModel(name, index)
    }

    companion object {
        fun fromResponse(activeSession: ActiveSessionModelResponse) =
            ActiveSession(
                activeSession.progress,
                activeSession.name,
                activeSession.index,
                activeSession.title,
                activeSession.description
            )
    }
}
