/*
 * Bundles the dashboard's data into one immutable value: greeting and guidance text, the active
 * session, lessons, resources, components, days until expiration and a completion flag.
 */
package app.therapy.model

import app.lesson.LessonModelResponse
import com.evratia.android.apiservice.model.response.ComponentResponse
import resource.Resource
import session.model.ActiveSessionModelResponse

data class DashboardInfoResponse(
    val greetingText: String,
    val guidanceText: String,
    val activeSession: ActiveSessionModelResponse,
    val lessonItems: List<LessonModelResponse>,
    val activityHeading: String,
    val resources: List<Resource>,
    val numberOfDaysToExpiration: Int,
    val isTherapyCompleted: Boolean,
    val components: List<ComponentResponse>,
)
