package auth.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.R

internal object SignInLambda5 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    Content(composer, changed)
  }

  fun Content(composer: Composer, changed: Int) {
    // Compose unless the inputs are unchanged and skipping is allowed.
    if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            243198976, changed, -1,
            "com.example.android.auth.compose.ComposableSingletons\$SignInKt.lambda-5.<anonymous> (SignIn.kt:318)",
        )
      }
      // The mask 0xfffe sets bits 1 to 15, so only the upper label is passed. All 15 other Text
      // arguments fall back to their defaults.
      Text(
          stringResource(R.string.sign_in_upper_label, composer, 0x00000000), null, 0L, 0L, null, null, null, 0L,
          null, null, 0L, 0x00000000, false, 0, null, null, composer, 0x00000000, 0x00000000, 0x0000fffe,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This keeps the group structure intact when the body is skipped.
      composer.skipToGroupEnd()
    }
  }
}
