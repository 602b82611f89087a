/*
 * Parameter pairs for DefaultEvent; BannerSourceParam always maps source to banner.
 */
package app.action

sealed class ValueParam private constructor(
    val key: String,
    val value: Any
) {
    class BannerSourceParam : ValueParam("source", "banner")
}
