/*
 * Extends DrawableCallback with the view that the load callbacks belong to, typed by its view
 * class.
 */
package app.ui.drawable

import android.view.View

interface ViewDrawableCallback<T : View> : DrawableCallback {
    val view: T
}
