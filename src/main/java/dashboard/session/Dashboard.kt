/*
 * Builds the dashboard display model from a DashboardInfoResponse. Plain texts and flags are
 * copied as they are. Each nested response (the active session, lesson items, resources and
 * components) goes through its own conversion function, so each element's mapping is defined in
 * that type and not here.
 */
package dashboard.session

import com.evratia.android.apiservice.model.component.Component
import lesson.model.LessonItemModel
import app.resource.ResourceItem
import app.therapy.model.DashboardInfoResponse

class Dashboard(
    val greetingText: String,
    val guidanceText: String,
    val activeSession: ActiveSession,
    val lessonItems: List<LessonItemModel>,
    private val activityHeading: String,
    val resources: List<ResourceItem>,
    private val numberOfDaysToExpiration: Int,
    private val isTherapyCompleted: Boolean,
    val components: List<Component>
) {
    companion object {
        fun fromResponse(dashboardInfo: DashboardInfoResponse): Dashboard {
            return Dashboard(
                dashboardInfo.greetingText,
                dashboardInfo.guidanceText,
                ActiveSession.fromResponse(dashboardInfo.activeSession),
                dashboardInfo.lessonItems.map { LessonItemModel.fromLessonItem(it) },
                dashboardInfo.activityHeading,
                dashboardInfo.resources.map { ResourceItem.fromResource(it) },
                Math.max(0, dashboardInfo.numberOfDaysToExpiration),
                dashboardInfo.isTherapyCompleted,
                dashboardInfo.components.map { Component.fromResponse(it) }
            )
        }


    }
}
