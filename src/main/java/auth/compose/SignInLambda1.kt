package auth.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SignInLambda1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    Content(composer, changed)
  }

  /**
   * The body emits nothing. When it is not skipped, it only opens and closes a trace section.
   */
  fun Content(composer: Composer, changed: Int) {
    // Inputs unchanged and skipping allowed: reuse the previous result.
    if ((changed and 0x0000000b) == 0x00000002 && composer.skipping) {
      // Skipping must still advance the composer past this group, or later groups would be read
      // out of step.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // Keep this key equal to lambda1's key; every start needs the matching end below.
        traceEventStart(
            -2060477663, changed, -1,
            "com.example.android.auth.compose.ComposableSingletons\$SignInKt.lambda-1.<anonymous> (SignIn.kt:97)",
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
