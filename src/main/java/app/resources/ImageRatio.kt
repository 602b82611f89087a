/*
 * Float ratios used to size card and create-account images.
 */
package app.resources

enum class ImageRatio(val ratio: Float) {
    FullWidthCardRatio(0.8f),
    CreateAccountImageRatio(0.35f),
    CreateAccountImageRatioWithAccessCode(0.28f)
}
