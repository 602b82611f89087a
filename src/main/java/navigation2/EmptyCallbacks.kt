/*
 * Shares one DialogCallbacks instance that overrides nothing, so every member keeps its default.
 */
package navigation2

object EmptyCallbacks {
    val emptyCallback: DialogCallbacks = object : DialogCallbacks {}
}
