package app.therapy5

/**
 * # ViewerTab
 *
 * This enum contains viewer tab.
 */
enum class ViewerTab {
  Dashboard,
  Profile,
  /**
   * Fallback entry, kept apart from the two real tabs.
   */
  Unknown
}
