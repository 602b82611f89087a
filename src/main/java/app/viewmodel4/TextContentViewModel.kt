/*
 * Prepares a text widget's title, visibility, background color and text size. bindText resolves
 * the UiText against the given context and pushes all four values in one call.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evratia.android.app.R
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import com.google.android.material.color.MaterialColors

class TextContentViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData.asLiveData()
    private val colorResData = MutableLiveData<Int>()
    val color: LiveData<Int> = colorResData.asLiveData()
    private val visibleData = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = visibleData.asLiveData()
    private val textSizeData = MutableLiveData<Int>()
    val textSize: LiveData<Int> = textSizeData.asLiveData()

    fun bindText(context: Context, text: UiText, isVisible: Boolean, size: Int) {
        titleData.value = text.resolve(context)
        visibleData.value = isVisible
        // When visible, the color is read from the theme's boxBackgroundColor attribute. getColor
        // throws with the given message if the theme does not define it. When hidden, the
        // transparent resource id is used.
        colorResData.value = if(isVisible)
            MaterialColors.getColor(context, R.attr.boxBackgroundColor, "unable to find color for TextContentWidget")
        else
            android.R.color.transparent
        // The size is stored exactly as passed, with no unit conversion here.
        textSizeData.value = size
    }
}
