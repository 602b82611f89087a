/*
 * Extends TextPaint with setters that take Compose text styling and copy it onto the platform
 * paint. Each setter keeps the last value it applied and skips the platform calls when the new
 * value is equal. A null argument leaves the current state as it is. applyBrush and setBrushColor
 * share the brush state (brush, brushSize, shader): a solid color clears the shader, and a shader
 * brush replaces it.
 */
package ui.textpaint

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.extensions.correctBlurRadius
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate

/**
 * A [TextPaint] extension to:
 *  - Add Compose-specific decoration, shadow, and draw-style fields.
 *  - Add brush support (solid color or shader)
 */
internal class AndroidTextPaint(
    flags: Int,
    density: Float
) : TextPaint(flags) {

    init {
        // density is the inherited TextPaint field, set once at construction.
        this.density = density
    }

    /**
     * Holds the last applied decoration, compared on each call to skip redundant flag updates.
     */
    private var textDecoration: TextDecoration = TextDecoration.None

    private var shadow: Shadow = Shadow.None

    private var drawStyle: DrawStyle? = null

    private var brush: Brush? = null
    private var brushSize: Size? = null

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return
        // A combined decoration such as Underline plus LineThrough sets both flags, and None
        // clears both.
        if (textDecoration != decoration) {
            textDecoration = decoration
            isUnderlineText = decoration.contains(TextDecoration.Companion.Underline)
            isStrikeThruText = textDecoration.contains(TextDecoration.Companion.LineThrough)
        }
    }

    /**
     * A null shadow keeps the current one. Shadow.None removes the shadow layer rather than
     * setting one with zero values.
     */
    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return

        if (this.shadow != shadow) {
            this.shadow = shadow

            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    correctBlurRadius(this.shadow.blurRadius),
                    this.shadow.offset.x,
                    this.shadow.offset.y,
                    this.shadow.color.toArgb()
                )
            }
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            when (drawStyle) {
                // Fill only switches the style; the stroke width, join, cap and path effect from
                // an earlier Stroke stay on the paint.
                Fill -> style = Paint.Style.FILL
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    strokeJoin = drawStyle.join.toAndroidJoin()
                    strokeCap = drawStyle.cap.toAndroidCap()
                    // A Stroke with no path effect clears any earlier path effect.
                    pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            shader = null
            this.brush = null
            this.brushSize = null
            return
        }

        // For a solid color, modulate folds alpha into the color, and setBrushColor then drops any
        // shader.
        when (brush) {
            // Solid Color
            is SolidColor -> setBrushColor(brush.value.modulate(alpha))

            is ShaderBrush -> {
                // The shader is rebuilt only when none is set or the brush or size changed. With
                // Size.Unspecified nothing is rebuilt, and the cached brush fields stay as they
                // were.
                if (shader == null || this.brush != brush || brushSize != size) {
                    if (size != Size.Unspecified) {
                        this.brush = brush
                        this.brushSize = size
                        shader = brush.createShader(size)
                    }
                }
                // Alpha is applied on every call, even when the shader is reused.
                setAlphaClamped(alpha)
            }
        }
    }

    /**
     * Sets a solid color and clears any shader brush; [Color.Unspecified] is ignored.
     */
    fun setBrushColor(value: Color) {
        if (value != Color.Unspecified) {
            val argb = value.toArgb()
            // The color is written only when its ARGB value differs, but the shader and brush
            // state are cleared either way.
            if (color != argb) {
                color = argb
            }
            shader = null
            brush = null
            brushSize = null
        }
    }
}
