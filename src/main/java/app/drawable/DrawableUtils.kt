/*
 * Shared helpers for the drawable painter: a main-thread Handler, created on first use without
 * synchronization, and a drawable's intrinsic size as a Size.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

/**
 * Return the [Drawable.getIntrinsicWidth] and [Drawable.getIntrinsicHeight] as a [Size].
 */
internal fun Drawable.getIntrinsicSize(): Size {
    // If either dimension is negative, the result is Size.Unspecified.
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}
