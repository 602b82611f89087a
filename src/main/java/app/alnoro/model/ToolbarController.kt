/*
 * Contract for showing, refreshing and clearing a toolbar, whose loading, progress and enabled
 * state are observable LiveData.
 */
package app.alnoro.model

import androidx.lifecycle.LiveData

interface ToolbarController {
    fun setVisible(enabled: Boolean)
    fun refresh()
    fun isLoading(): LiveData<Boolean>
    fun getProgress(): LiveData<Int>
    fun isEnabled(): LiveData<Boolean>
    fun clearState()
}
