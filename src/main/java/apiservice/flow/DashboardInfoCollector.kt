/*
 * Maps each Apollo response for the dashboard query to one FormResult emitted downstream. The
 * checks run in order: GraphQL errors, then a missing getDashboardInfo node under query, then a
 * missing active session. Each failure yields InputErrors, and only a response that passes all
 * three becomes Success. Lesson items, resources and components are converted one by one through
 * their own model factories.
 */
package apiservice.flow

import app.core.result.FormResult
import app.lesson.LessonModelResponse
import resource.Resource
import app.therapy.model.DashboardInfoResponse
import com.evratia.android.api.GetDashboardInfoQuery
import com.evratia.android.apiservice.model.response.ComponentResponse
import kotlinx.coroutines.flow.FlowCollector
import session.model.ActiveSessionModelResponse
import com.apollographql.apollo3.api.ApolloResponse

class DashboardInfoCollector(
    private val downstream: FlowCollector<FormResult<DashboardInfoResponse>>
) : FlowCollector<ApolloResponse<GetDashboardInfoQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetDashboardInfoQuery.Data>) {
        // errors holds the GraphQL errors, data the response data
        val errors = value.errors.orEmpty()

        val result: FormResult<DashboardInfoResponse> = when {
            // Any error, even alongside data, yields InputErrors listing every error message.
            errors.isNotEmpty() -> {
                val messages = errors.map { it.message }
                FormResult.InputErrors(messages)
            }
            else -> {
                val queryData = value.data?.query?.getDashboardInfo
                if (queryData == null) {
                    FormResult.InputErrors(listOf("Response data object is null"))
                } else {
                    val activeSession = queryData.activeSession
                    // The active session is required, so without it the whole dashboard is
                    // rejected even when every other field could be built.
                    if (activeSession == null) {
                        FormResult.InputErrors(listOf("DashboardInfo Active Session is null"))
                    } else {
                        // Nullable scalars get defaults: "Welcome" for the greeting, empty strings
                        // for guidance, description and activities heading, 0.0 for progress, 0
                        // for days to expiration and false for completion.
                        FormResult.Success(
                            DashboardInfoResponse(
                                greetingText = queryData.greetingText ?: "Welcome",
                                guidanceText = queryData.guidanceText ?: "",
                                activeSession = ActiveSessionModelResponse(
                                    progress = activeSession.progress ?: 0.0,
                                    name = activeSession.name,
                                    index = activeSession.index,
                                    title = activeSession.title,
                                    description = activeSession.description ?: ""
                                ),
                                lessonItems = queryData.lessonItems.map { item ->
                                    LessonModelResponse.fromLessonItem(
                                        item
                                    )
                                },
                                activityHeading = queryData.activitiesHeading ?: "",
                                resources = queryData.resources.mapNotNull {
                                    // Resources for which Resource.from returns null are dropped,
                                    // so three raw resources with one that cannot be converted
                                    // give a list of two. Lesson items and components keep one
                                    // entry per raw item.
                                    Resource.from(it)
                                },
                                numberOfDaysToExpiration = queryData.numberOfDaysToExpiration ?: 0,
                                isTherapyCompleted = queryData.isTherapyCompleted ?: false,
                                components = queryData.components.map { component ->
                                    ComponentResponse.fromQueryData(component)
                                }

                            )
                        )

                    }
                }
            }
        }
        downstream.emit(result)
    }
}
