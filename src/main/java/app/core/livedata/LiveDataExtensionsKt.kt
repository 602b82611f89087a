package app.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2

/**
 * Returns the receiver itself, typed as LiveData, with no wrapper.
 */
fun <T> j0_2<T>.asLiveData(): LiveData<T> = this
