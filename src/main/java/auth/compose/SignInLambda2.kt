package auth.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SignInLambda2 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    Content(composer, changed)
  }

  /**
   * When not skipped, this draws the back arrow icon.
   */
  fun Content(composer: Composer, changed: Int) {
    // Inputs unchanged and skipping allowed: reuse the previous result.
    if ((changed and 0x0000000b) == 0x00000002 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            821644991, changed, -1,
            "com.example.android.auth.compose.ComposableSingletons\$SignInKt.lambda-2.<anonymous> (SignIn.kt:99)",
        )
      }
      // The flags 0x30 set bits 4 and 5, marking contentDescription static. The mask 0x0c sets
      // bits 2 and 3, so the null modifier and 0L tint are replaced by their defaults.
      Icon(Icons.Filled.ArrowBack, "", null, 0L, composer, 0x00000030, 0x0000000c)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
