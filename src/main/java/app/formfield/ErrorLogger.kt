/*
 * Gives a shared error callback that logs a throwable's message under one fixed tag.
 */
package app.formfield

import android.util.Log

internal object ErrorLogger {
  /**
   * A throwable with no message is logged as the text "null".
   */
  val instance: (Throwable) -> Unit = { e -> Log.e("CMEWVM", e.message.toString()) }
}
