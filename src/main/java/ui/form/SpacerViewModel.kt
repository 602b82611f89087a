/*
 * Resolves a spacer height in pixels and publishes it through height. The height can come from a
 * dimension resource, a fixed number, or the measured height of another view. If that view has not
 * finished layout, the height arrives later through a one-shot layout listener.
 */
package ui.form

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import viewbinding.SpacerItemContent

class SpacerViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val heightSource = MutableLiveData<Int>()
    val height = heightSource.asLiveData()


    fun updateHeight(context: Context, withSpacerType: SpacerItemContent) {
        // getDimension returns a float in pixels, and toInt truncates it, so 12.75 becomes 12.
        when (withSpacerType) {
            is SpacerItemContent.Dimension -> heightSource.setValue(context.resources.getDimension(withSpacerType.resId).toInt())
            is SpacerItemContent.FixedHeight -> heightSource.setValue(withSpacerType.height)
            is SpacerItemContent.SpacerLayoutContent -> {
                val viewToObserve = withSpacerType.view

                // Only when ViewCompat.isLaidOut holds and no layout is pending is measuredHeight current.
                // Otherwise it waits for the next layout.
                if (ViewCompat.isLaidOut(viewToObserve) && !viewToObserve.isLayoutRequested) {
                    heightSource.setValue(viewToObserve.measuredHeight)
                } else {
                    // Wait for the next layout pass before reading the height
                    viewToObserve.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
                            // Removing the listener first makes it fire once; otherwise every
                            // later layout of the view would change the spacer height.
                            view.removeOnLayoutChangeListener(this)
                            heightSource.setValue(view.measuredHeight)
                        }
                    })
                }
            }
        }
    }
}
