/*
 * Draws a score as a row of rising bars, with a marker placed on the bar nearest the score. While
 * the view is attached, a layout listener on the inflated root turns the root's measured width
 * into a bar count, one 12dp slot per bar, and calls setupGraphView. setupGraphView rebuilds the
 * bars only when that count grows, then chains them across the frame. It then copies
 * scoreIndicator's values into the binding, biases the label and anchors the count frame to one
 * bar. scoreIndicator must be set before that layout pass for the values and marker to appear.
 */
package formfields.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.FormLayoutBinding
import app.therapy.content.ContentToken
import kotlin.math.abs

class BarGraphView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private var bars = emptyList<SwatchView>()
    /**
     * This is read only inside setupGraphView, so a value assigned after the bars exist is not
     * applied until a wider layout adds more bars.
     */
    var scoreIndicator: ContentToken.ScoreIndicatorToken? = null
    private var binding: FormLayoutBinding? = FormLayoutBinding.inflate(inflater, this, true)

    private fun Float.dpToPx(): Float = this * context.resources.displayMetrics.density

    /**
     * Clones the container's current constraints, changes only this view's vertical bias and
     * applies them back; a null view or container does nothing.
     */
    private fun setViewBias(view: View?, bias: Float) {
        if (view != null) {
            val id = view.id
            binding?.container?.let { constraintLayout ->
                ConstraintSet().apply {
                    clone(constraintLayout)
                    setVerticalBias(id, bias)
                    applyTo(constraintLayout)
                }
            }
        }
    }

    /**
     * positionFromEnd counts back from the last bar: 0 is the last bar, 8 is the ninth from last,
     * and every bar further left uses Default.
     */
    enum class BarColor(val intColor: Int, val positionFromEnd: Int) {
        End(Color.parseColor("#E34B12"), 0),
        EndMinusOne(Color.parseColor("#E55215"), 1),
        EndMinusTwo(Color.parseColor("#E45B1A"), 2),
        EndMinusThree(Color.parseColor("#E5631F"), 3),
        EndMinusFour(Color.parseColor("#E5641F"), 4),
        EndMinusFive(Color.parseColor("#E66B23"), 5),
        EndMinusSix(Color.parseColor("#E67528"), 6),
        EndMinusSeven(Color.parseColor("#E77F2E"), 7),
        EndMinusEight(Color.parseColor("#E78632"), 8),
        Default(Color.parseColor("#E99D40"), 9);

        companion object {
            fun colorForPosition(currentIndex: Int, totalBars: Int): BarColor {
                // With 12 bars, i = 12 gives offset 0 (End), i = 4 gives offset 8 (EndMinusEight),
                // and i = 3 gives offset 9, which falls to Default.
                val offset = totalBars - currentIndex
                return when (offset) {
                    End.positionFromEnd -> End
                    EndMinusOne.positionFromEnd -> EndMinusOne
                    EndMinusTwo.positionFromEnd -> EndMinusTwo
                    EndMinusThree.positionFromEnd -> EndMinusThree
                    EndMinusFour.positionFromEnd -> EndMinusFour
                    EndMinusFive.positionFromEnd -> EndMinusFive
                    EndMinusSix.positionFromEnd -> EndMinusSix
                    EndMinusSeven.positionFromEnd -> EndMinusSeven
                    EndMinusEight.positionFromEnd -> EndMinusEight
                    else -> Default
                }
            }
        }
    }

    private fun onGraphLayoutChanged(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (view.measuredWidth > 0) {
            // At density 2 a 12dp slot is 24px, so a measured width of 720px asks for 30 bars; a
            // zero width is skipped because the view is not measured yet.
            setupGraphView((view.measuredWidth / 12f.dpToPx()).toInt())
        }
    }

    private val graphLayoutListener = View.OnLayoutChangeListener(this::onGraphLayoutChanged)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding?.root?.addOnLayoutChangeListener(graphLayoutListener)
    }

    override fun onDetachedFromWindow() {
        binding?.root?.removeOnLayoutChangeListener(graphLayoutListener)
        super.onDetachedFromWindow()
    }

    fun setupGraphView(count: Int) {
        // Bars are only ever added: a count equal to or smaller than the current one returns early
        // and leaves the existing bars and marker in place.
        if (count == 0 || count <= bars.size) {
            return
        }
        val frame = binding?.root ?: return
        // The old bars are removed before the new set is built, so the container never holds two
        // sets.
        bars.forEach {
            binding?.container?.removeView(it)
        }
        val newBars = (1..count).map { i ->
            //create bar with a generated id
            val bar = SwatchView(context).apply {
                id = View.generateViewId()
            }
            //calculate height based on position
            val width = 12f.dpToPx().toInt()
            // Heights rise linearly to the full frame height: with a 240px frame and 12 bars, bar
            // 3 is 60px and bar 12 is 240px.
            val height = (frame.measuredHeight * (i.toFloat() / count)).toInt()

            //constrain bar to the graph frame
            val layoutParams = LayoutParams(width, height).apply {
                leftToLeft = frame.id
            }

            //add new bar
            bar.layoutParams = layoutParams
            bar.setSwatchColor(BarColor.colorForPosition(i, count).intColor)
            binding?.container?.addView(bar)

            //store bar
            bar
        }
        //update references
        bars = newBars

        //apply constraints to new bars
        ConstraintSet().apply {
            clone(binding?.container)
            // A spread chain from the frame's left edge to its right edge spaces the fixed-width
            // bars evenly across the frame.
            createHorizontalChain(
                frame.id,
                ConstraintSet.LEFT,
                frame.id,
                ConstraintSet.RIGHT,
                bars.map { it.id }.toIntArray(),
                null,
                ConstraintSet.CHAIN_SPREAD
            )
            applyTo(binding?.container)
        }

        //exit early if any score value is missing
        val indicator = scoreIndicator ?: return
        // If any of score, min, max or average is null, the bars stay drawn but the counts, label
        // bias and marker are not updated.
        val score = indicator.score ?: return
        val min = indicator.min ?: return
        val max = indicator.max ?: return
        val average = indicator.average ?: return

        //set count values
        binding?.minCount = min
        binding?.maxCount = max
        binding?.count = score

        //set view bias
        setViewBias(
            binding?.label,
            average / (max - min).toFloat()
        )

        //place indicator on bar
        val barPositions = (1..count).map {
            (it - 1).toFloat() / count
        }
        // Bar i sits at (i - 1) / count; with 4 bars the positions are 0, 0.25, 0.5 and 0.75, and
        // score 3 with min 0 and max 10 gives a target of 0.3.
        val targetPosition = score / (max - min).toFloat()

        // The position closest to the target picks the bar; in the example above 0.25 wins, which
        // is index 1, the second bar.
        barPositions.minBy {
            abs(it - targetPosition)
        }.let { closest ->
            barPositions.indexOf(closest)
        }.let { index ->
            bars[index]
        }.apply {
            // The count frame is pinned to the chosen bar's top, bottom and start, with a quarter
            // vertical bias and a 15dp bottom margin.
            binding?.countFrame?.layoutParams = LayoutParams(binding?.countFrame?.layoutParams).apply {
                topToTop = id
                bottomToBottom = id
                verticalBias = 0.25f
                bottomMargin = 15f.dpToPx().toInt()
                startToStart = id
            }
        }
    }
}
