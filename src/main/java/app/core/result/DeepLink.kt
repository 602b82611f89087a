package app.core.result

sealed class DeepLink {
    data class Webview(val url: String) : DeepLink()
    data class Email(val mailToAddressWithoutPrefix: String) : DeepLink()
    /**
     * The uri is kept even when the action is null.
     */
    data class CustomDeepLink(val deepLink: DeepLinkAction?, val uri: String) : DeepLink()
    object NoDeepLink : DeepLink()
}
