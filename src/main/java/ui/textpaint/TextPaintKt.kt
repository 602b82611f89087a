/*
 * Converts Compose stroke and alpha values to platform Paint settings for AndroidTextPaint.
 */
package ui.textpaint

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import kotlin.math.roundToInt

/**
 * Sets the paint alpha from [alpha] clamped to 0..1, unless [alpha] is NaN.
 */
internal fun TextPaint.setAlphaClamped(alpha: Float) {
    if (!alpha.isNaN()) {
        // Example: 0.5 gives 127.5, which rounds to 128; 1.7 gives 255 and -0.2 gives 0.
        this.alpha = (alpha.coerceIn(0.0f, 1.0f) * 255).roundToInt()
    }
}

/**
 * An unrecognized cap falls back to BUTT, just as an unrecognized join falls back to MITER below.
 */
internal fun StrokeCap.toAndroidCap(): Paint.Cap =
    when {
        this == StrokeCap.Companion.Butt -> Paint.Cap.BUTT
        this == StrokeCap.Companion.Round -> Paint.Cap.ROUND
        this == StrokeCap.Companion.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

internal fun StrokeJoin.toAndroidJoin(): Paint.Join =
    when {
        this == StrokeJoin.Companion.Miter -> Paint.Join.MITER
        this == StrokeJoin.Companion.Round -> Paint.Join.ROUND
        this == StrokeJoin.Companion.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }
