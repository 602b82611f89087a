package auth.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.resources.LoadingSize
import app.ui.SunriseAnimation as sunriseAnimation

internal object SignInLambda3 : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    Content(animatedVisibilityScope, composer, changed)
  }

  /**
   * There is no skip check, so every call composes the animation. The scope parameter is not read.
   */
  fun Content(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    if (isTraceInProgress()) {
      traceEventStart(
          -1828729882, changed, -1,
          "com.example.android.auth.compose.ComposableSingletons\$SignInKt.lambda-3.<anonymous> (SignIn.kt:118)",
      )
    }
    // The default mask 0x02 sets bit 1, so the 0 given as the second argument is replaced by its
    // default; only the size is passed through.
    sunriseAnimation(LoadingSize.LoadingAnimationSize.value, 0, composer, 0x00000000, 0x00000002)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
