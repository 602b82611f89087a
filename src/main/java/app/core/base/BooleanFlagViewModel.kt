package app.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2

class BooleanFlagViewModel : ViewModel() {
    private val mutableFlag = j0_2<Boolean>()
    /**
     * Typed as LiveData, so setFlag is the intended way to change the value.
     */
    val flag: LiveData<Boolean> = mutableFlag

    fun setFlag(value: Boolean) {
        mutableFlag.m(value)
    }
}
