/*
 * Shows content and holds an optional listener; clearListener and attachListener both delegate to
 * setListener.
 */
package app.alnoro.listener

import app.renlatec.AlnoRoModal

interface ScreenHost {
    fun showContent(content: AlnoRoModal?)
    fun setListener(listener: ((AlnoRoModal) -> Unit)?)

    fun clearListener() = setListener(null)

    fun attachListener(listener: ((AlnoRoModal) -> Unit)?) = setListener(listener)
}
