/*
 * Declares one check, canDismiss, which reports whether dismissal is currently allowed.
 */
package app.ui.main

interface Dismissable {
    fun canDismiss(): Boolean
}
