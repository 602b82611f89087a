/*
 * Sets an inflated line's height from a weight string. "thick" selects the thick dimension, and
 * any other value, including null, selects the thin one, resolved to whole pixels.
 */
package formfields.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewOnlyBinding
import com.evratia.android.app.res.resourceids.DimenIds

class WeightSelectView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ViewOnlyBinding.inflate(LayoutInflater.from(context), this, true)

    fun setWeight(weight: String?) {
        binding.rootView.layoutParams.apply {
            height = when (weight) {
                LineWeight.Thick.rawValue -> DimenIds.THICK_HEIGHT
                else -> DimenIds.THIN_HEIGHT
            }.let {
                resources.getDimensionPixelOffset(it)
            }
        }.also {
            // Reassigning layoutParams, rather than only mutating height, makes the view request a
            // new layout so the height change takes effect.
            binding.rootView.layoutParams = it
        }
    }
}
