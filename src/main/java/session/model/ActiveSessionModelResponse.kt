/*
 * Carries the active-session fields that ActiveSession.fromResponse copies one to one.
 */
package session.model

data class ActiveSessionModelResponse(
    val progress: Double,
    val name: String,
    val index: Int,
    val title: String,
    val description: String
)
