package app.model2

/**
 * Input of the logout mutation; UsernameInputAdapter writes its one field.
 */
data class LogoutInput(
    val username: String
)
