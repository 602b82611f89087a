/*
 * Carries an API error's message with an optional status, client id and new-user flag.
 */
package app.error

data class ApiError(
    val httpStatus: Int?,
    val targetClientId: String?,
    val newUser: Boolean?,
    val message: String
)
