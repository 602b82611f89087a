package widget

/** An action that a widget emits, such as a click or a change of selection. */
interface Action {
    fun isSelected(): Boolean = false
}
