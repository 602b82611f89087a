/*
 * Declares one check, canGoBack, which reports whether going back is currently possible.
 */
package app.ui.main

interface Backable {
    fun canGoBack(): Boolean
}
