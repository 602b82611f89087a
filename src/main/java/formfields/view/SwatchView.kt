/*
 * A single colored block whose color is set by recoloring the gradient background of its inflated
 * root. BarGraphView creates one per bar and colors each one from BarColor.
 */
package formfields.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AbstractFrameBinding

class SwatchView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private var binding: AbstractFrameBinding? = AbstractFrameBinding.inflate(inflater, this, true)

    fun setSwatchColor(idColor: Int) {
        // The color is applied only when the root background is a GradientDrawable; any other
        // background leaves the view unchanged.
        val drawable = binding?.root?.background as? GradientDrawable
        drawable?.setColor(ColorStateList.valueOf(idColor))
    }

    companion object {
        const val MAX_SWATCHES = 8
    }
}
