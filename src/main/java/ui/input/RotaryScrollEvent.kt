/*
 * Input event carrying vertical and horizontal rotary scroll amounts in pixels and the uptime at
 * which it happened. Equality, hashing and the text form all cover these three fields.
 */
package ui.input

import event.InputEvent

class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long
) : InputEvent {
    override fun equals(other: Any?): Boolean {
        // Any other type, null included, is unequal, and every field must match for equality.
        if (other !is RotaryScrollEvent) return false
        return other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis
    }

    override fun hashCode(): Int {
        // The three hashes are folded as (v * 31 + h) * 31 + t, so swapping the vertical and
        // horizontal amounts usually changes the hash.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        // The text has no space after the commas, e.g.
        // RotaryScrollEvent(verticalScrollPixels=1.0,horizontalScrollPixels=0.0,uptimeMillis=5).
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis)"
    }
}
