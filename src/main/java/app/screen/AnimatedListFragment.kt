/*
 * Base for fragments that hand a widget list to a RecyclerView's WidgetAdapter and play a slide
 * layout animation picked by navigation direction. Subclasses must initialize both animation
 * controllers before the second bindWidgets call, because the first call never reads them.
 */
package app.screen

import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.RecyclerView
import app.renbeno.Direction
import app.ui.base2.BaseFragment
import app.widget.WidgetAdapter
import widget.Widget

abstract class AnimatedListFragment: BaseFragment() {

  protected lateinit var slideFromLeftLayoutAnimation: LayoutAnimationController
  protected lateinit var slideFromRightLayoutAnimation: LayoutAnimationController
  private lateinit var recyclerView: RecyclerView

  /**
   * While true, bindWidgets leaves the RecyclerView's existing layoutAnimation and listener
   * untouched.
   */
  private var firstLoad = true

  private var animationListener = object: Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
      recyclerView.run {
        layoutManager?.findViewByPosition(0)?.clearAnimation()
      }
    }

    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
  }


  internal fun bindWidgets(widgets: List<Widget>, showAnimation: Boolean, direction: Direction?, recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
    if (!firstLoad) {
      val animation = when (direction ?: Direction.NONE) {
        Direction.FORWARD -> slideFromLeftLayoutAnimation
        Direction.BACKWARD -> slideFromRightLayoutAnimation
        Direction.NONE -> null
      }

      recyclerView.layoutAnimation = animation
      // The listener is attached only when showAnimation is false, and it clears the animation on
      // the item at position 0.
      recyclerView.layoutAnimationListener = if (showAnimation) null else animationListener
    }

    firstLoad = false

    (recyclerView.adapter as WidgetAdapter).setWidgets(widgets)
    // Called after setWidgets so the chosen animation runs on the next layout of the new items.
    recyclerView.scheduleLayoutAnimation()
  }
}
