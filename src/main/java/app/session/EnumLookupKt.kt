/*
 * Looks up the FragmentDestination whose fragmentLabel equals this text, or returns null.
 */
package app.session

import app.alnoro.model.FragmentDestination

internal fun CharSequence.findByValue(): FragmentDestination? {
    return FragmentDestination.values().find { it.fragmentLabel == this }
}
