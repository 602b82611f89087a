package app.deeplink

/**
 *  # DeepLinkScreen
 *
 * This enum contains deep linked screen.
 */
enum class DeepLinkScreen(val rawValue: String) {
  Help("help"),
  Settings("settings"),
  IxleLor("ixleLor"),
  AlnoRo("symptom-diary"),
  BeldeBex("combined-goals"),
  /**
   * Fallback screen, the only entry with no raw text.
   */
  Unknown("")
}
