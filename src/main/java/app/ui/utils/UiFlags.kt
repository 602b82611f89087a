/*
 * Exposes two read-only UI flags whose private backing values are never changed from false.
 */
package app.ui.utils

object UiFlags {
  private var overrideEnabled: Boolean = false
  private var previewEnabled: Boolean = false

  val isOverrideEnabled: Boolean get () = overrideEnabled
  val isPreviewEnabled: Boolean get() = previewEnabled
}
