/*
 * Exposes a read-only title LiveData over a private MutableLiveData that is created lazily.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData

class SubtitleViewModel : BaseAppViewModel() {
    private val titleSource by lazy { MutableLiveData<String>() }
    val title: LiveData<String> = titleSource.asLiveData()
}
