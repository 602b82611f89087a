/*
 * Each property pairs one analytics key with its value. Fixed flags are singletons, while screen
 * name, error text and button label take their value from the caller.
 */
package analytics3

sealed class EventProperty(
    val key: String,
    val value: Any) {

    object CreateAccountFlowProperty : EventProperty("flow", "create-account")
    object SignInFlowProperty : EventProperty("flow", "sign-in")
    object CreateAccountPagePathProperty: EventProperty("page_path", "create-account")
    class ScreenNameProperty(name: String) : EventProperty("screen_name", name)
    /**
     * Hyphenated key, distinct from the "error" key of ErrorProperty.
     */
    class ErrorMessageProperty(errorMessage: String) : EventProperty("error-message", errorMessage)
    class ErrorProperty(errorMessage: String) : EventProperty("error", errorMessage)
    class ButtonCtaLabelProperty(label: String) : EventProperty("button_cta_label", label)
}
