package ui.textpaint

import android.graphics.Typeface
import androidx.compose.runtime.State

internal class TypefaceResult(
  resolveResult: State<Any>
) {
  private val result: State<Any> = resolveResult
  /**
   * This value is captured once. isStale compares by identity, so an equal but newly produced
   * value still counts as stale.
   */
  private val value: Any? = resolveResult.value

  fun isStale(): Boolean {
    // Stale once the state no longer holds the value captured at construction
    return result.value !== value
  }

  /**
   * Throws ClassCastException when the captured value is not a Typeface.
   */
  val typeface: Typeface
    get() = value as Typeface
}
