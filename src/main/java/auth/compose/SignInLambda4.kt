package auth.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.R

internal object SignInLambda4 : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    Content(rowScope, composer, changed)
  }

  /**
   * This mask and expected value differ from the no-receiver lambdas because of the RowScope
   * receiver. Keep the two values paired.
   */
  fun Content(rowScope: RowScope, composer: Composer, changed: Int) {
    // Compose unless the inputs are unchanged and skipping is allowed.
    if ((changed and 0x00000051) != 0x00000010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            93758609, changed, -1,
            "com.example.android.auth.compose.ComposableSingletons\$SignInKt.lambda-4.<anonymous> (SignIn.kt:350)",
        )
      }
      // The mask 0xfffe sets bits 1 to 15, so only the label is passed. The other 15 arguments
      // take their defaults. The label is resolved during composition.
      Text(
          stringResource(R.string.sign_in_button_label, composer, 0x00000000), null, 0L, 0L, null, null, null, 0L,
          null, null, 0L, 0x00000000, false, 0, null, null, composer, 0x00000000, 0x00000000, 0x0000fffe,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping still has to move the composer to the group end.
      composer.skipToGroupEnd()
    }
  }
}
