/*
 * Holds a single boolean as observable LiveData, exposing it read-only and changing it only
 * through setFlag.
 */
package app.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class BooleanFlagViewModel @javax.inject.Inject constructor() : ViewModel() {
    private val mutableFlag = MutableLiveData<Boolean>()
    val flag: LiveData<Boolean> = mutableFlag

    fun setFlag(value: Boolean) {
        // Assigning value requires the main thread, so call this from there or the update throws.
        mutableFlag.value = value
    }
}
