package app.ui.drawable

import android.graphics.drawable.Drawable

/**
 * Load lifecycle callbacks for a drawable; every callback is a no-op by default.
 */
interface DrawableCallback {
    /**
     * Each drawable argument is nullable, so overrides must accept null.
     */
    fun onLoadStarted(drawable: Drawable?) {}
    fun onLoadFailed(drawable: Drawable?) {}
    fun onLoadCleared(drawable: Drawable?) {}
}
