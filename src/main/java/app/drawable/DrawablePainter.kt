/*
 * Draws an Android Drawable as a Compose Painter and keeps animated drawables running while the
 * painter is remembered. InvalidateCallback bumps two snapshot states whenever the drawable
 * invalidates: invalidateTick, read in onDraw to force a redraw, and drawableIntrinsicSize, served
 * as intrinsicSize. onRemembered attaches that callback, shows the drawable and starts any
 * animation; onForgotten and onAbandoned stop it, hide it and detach the callback.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable] and supports [Animatable] drawables.
 */
internal class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    private var invalidateTick by mutableStateOf(0)
    private var drawableIntrinsicSize by mutableStateOf(drawable.getIntrinsicSize())
    private val callback by lazy { InvalidateCallback() }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // A negative intrinsic dimension means the drawable has none, so its bounds stay unset
            // until the first onDraw.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose alpha 0..1 to the drawable's 0..255; for example 0.5 gives 127.5, rounded
        // to 128. Returning true tells Compose the painter applied alpha itself.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) =
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas

        // Reading this ensures that this code block gets reevaluated if [invalidateTick] is changed
        invalidateTick

        // Bounds follow the draw area each frame, so the drawable stretches to fit; a 100.4 by
        // 50.6 area gives bounds 100 by 51.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

        // restore runs in finally so the canvas state stays balanced even if draw throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onForgotten() = onAbandoned()
    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }


    /**
     * A [Drawable.Callback] that invalidates the [Painter] when the [Drawable] changes.
     */
    private inner class InvalidateCallback : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            // Update the tick so that we get re-drawn
            invalidateTick++

            // Update our intrinsic size too
            drawableIntrinsicSize = drawable.getIntrinsicSize()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
            // postAtTime takes uptime, the time base drawables use for scheduled frames, so
            // animation steps run on the main thread when due.
            mainHandler.postAtTime(what, time)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            mainHandler.removeCallbacks(what)
        }
    }
}
