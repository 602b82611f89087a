package app.therapy5

/**
 * # SelectionAction
 *
 * This enum contains selection.
 */
enum class SelectionAction {
  /**
   * Two entries only, so a when over them needs no else.
   */
  Add, Remove
}
