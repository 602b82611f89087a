/*
 * Pairs a therapy name and version with a deep-link screen and an optional deep-link target.
 */
package app.therapy.input

import app.deeplink.DeepLinkScreen
import app.deeplink.DeepLinkTarget

data class LayoutContextInput(
    val therapyName: String,
    val therapyVersion: String,
    val configurationType: DeepLinkScreen,
    val configurationSubType: DeepLinkTarget?,
)
