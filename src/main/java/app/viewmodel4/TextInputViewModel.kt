/*
 * Holds a header-style text line: configure resolves the UiText input and optional hint against a
 * Context, storing hint and style as plain properties and the text and clickable flag in LiveData.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.reminder.HeaderStyle
import app.alnoro.state.UiText

class TextInputViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val mutableText by lazy { MutableLiveData<String>() }
    val text: LiveData<String> = mutableText.asLiveData()

    private val mutableFlag by lazy { MutableLiveData<Boolean>() }
    val flag: LiveData<Boolean> = mutableFlag.asLiveData()

    /**
     * hint and style are plain properties, not observable, so views must read them after
     * configure.
     */
    var hint: String = ""
        private set

    var style: HeaderStyle = HeaderStyle.H1
        private set

    fun configure(context: Context, inputString: UiText, hintString: UiText?, clickable: Boolean, style: HeaderStyle) {
        this.style = style

        // A null hint becomes an empty string.
        hint = hintString?.resolve(context) ?: ""

        mutableText.value = inputString.resolve(context)
        mutableFlag.value = clickable
    }
}
