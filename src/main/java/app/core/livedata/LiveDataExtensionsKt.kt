package app.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Returns the same MutableLiveData, typed as read-only LiveData.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
