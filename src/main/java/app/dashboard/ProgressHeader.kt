/*
 * Immutable holder pairing a progress value with a title and subtitle.
 */
package app.dashboard

class ProgressHeader(
    val progress: Int,
    val title: String,
    val subTitle: String
)
