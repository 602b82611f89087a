/*
 * Pairs each custom link action with a fixed string key.
 */
package app.core.result

enum class DeepLinkAction(val key: String) {
    ResetPassword("reset_password"),
    VerifyEmail("verify_email"),
    GetFullAccess("getfullaccessmodal"),
    LaunchResource("launch_resource"),
    VerifyUser("verify_user")
}
