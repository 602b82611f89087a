package navigation2

/**
 * Shared object with no members of its own, so every DialogCallbacks default applies.
 */
val emptyCallback: DialogCallbacks = object : DialogCallbacks {}
