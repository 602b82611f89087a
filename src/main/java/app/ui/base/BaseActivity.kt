/*
 * Shared base for activities: it injects a ViewModel factory, runs optional push and pop
 * transition animations passed in the launching intent's extras, hides the keyboard on touch, and
 * keeps the window secure while paused. Subclasses implement the three content hooks, which run
 * inside pause, resume and destroy in a fixed order. A launcher builds the extras with toBundle.
 * onCreate reads them back and applies the push pair at once. finish applies the pop pair, or
 * hands off to NavigationHelper when no set was passed.
 */
package app.ui.base

import dagger.android.AndroidInjection as ActivityInjector
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.coordinator2.AnimationSet
import app.extensions.hideKeyboard
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var transitionStyle: AnimationSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is already set when
        // subclass code or restored state first reach it.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)

        transitionStyle = fromBundle(intent.extras)
        overrideEnterTransition()
    }

    private fun overrideFinishTransition() {
        val transitionStyle = this.transitionStyle ?: return

        // Each missing animation falls back to the default on its own, and the pop pair is passed
        // enter-first, as overridePendingTransition expects.
        val popExitAnimation = transitionStyle.popExitAnim ?: AnimationDefaults.DEFAULT_ANIMATION
        val popEnterAnimation = transitionStyle.popEnterAnim ?: AnimationDefaults.DEFAULT_ANIMATION

        overridePendingTransition(popEnterAnimation, popExitAnimation)
    }

    private fun overrideEnterTransition() {
        val transitionStyle = this.transitionStyle ?: return

        val pushEnterAnimation = transitionStyle.pushEnterAnim ?: AnimationDefaults.DEFAULT_ANIMATION
        val pushExitAnimation = transitionStyle.pushExitAnim ?: AnimationDefaults.DEFAULT_ANIMATION

        overridePendingTransition(pushEnterAnimation, pushExitAnimation)
    }

    abstract fun onDestroyContent()

    abstract fun onPauseContent()

    abstract fun onResumeContent()

    protected open val shouldHideKeyboardOnTouch: Boolean
        get() = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (shouldHideKeyboardOnTouch) currentFocus?.hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    override fun onPause() {
        // FLAG_SECURE is set before pausing so the window content stays out of screenshots and the
        // recent-apps preview while paused; onResume clears it again after the content resumes.
        window.addFlags(FLAG_SECURE)
        super.onPause()
        onPauseContent()
    }

    override fun onDestroy() {
        // Subclass content is torn down before the framework's own onDestroy runs.
        onDestroyContent()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onResumeContent()
        window.clearFlags(FLAG_SECURE)
    }

    override fun finish() {
        super.finish()

        // With no transition set, NavigationHelper handles the finish. Otherwise the pop
        // animations are overridden right after super.finish, which is the point where they apply
        // to this exit.
        if (transitionStyle == null) {
            NavigationHelper.instance.onActivityFinished(this)

        } else {
            overrideFinishTransition()
        }
    }

    companion object {
        private const val ARGS_TRANSITION_STYLE = "ARGS_TRANSITION_STYLE"

        /**
         * Builds the extras that onCreate reads back through fromBundle under the same key.
         */
        fun toBundle(transitionStyle: AnimationSet): Bundle {
            return Bundle().apply {
                putParcelable(ARGS_TRANSITION_STYLE, transitionStyle)
            }
        }

        private fun fromBundle(arguments: Bundle?): AnimationSet? {
            return arguments?.getParcelable(ARGS_TRANSITION_STYLE)
        }
    }
}
