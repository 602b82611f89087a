package viewbinding

import android.view.View
import androidx.annotation.DimenRes

/** How a spacer item gets its height. */
sealed class SpacerItemContent {
    /** The height of a dimension resource. */
    data class Dimension(@DimenRes val resId: Int) : SpacerItemContent()

    /** A height in pixels. */
    data class FixedHeight(val height: Int) : SpacerItemContent()

    /** The measured height of a view, such as a button bar laid over the list. */
    data class SpacerLayoutContent(val view: View) : SpacerItemContent()
}
