/*
 * Models the kinds of link target a caller can receive, with NoDeepLink standing for no link.
 */
package app.core.result

sealed class DeepLink {
    data class WebLink(val url: String) : DeepLink()
    data class EmailLink(val mailToAddress: String) : DeepLink()
    data class CustomLink(val deepLink: DeepLinkAction?, val uri: String) : DeepLink()
    object NoDeepLink : DeepLink()
}
