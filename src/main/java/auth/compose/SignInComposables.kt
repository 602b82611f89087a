package auth.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each entry is built once and shared. Every integer key must stay equal to the key passed to
 * traceEventStart in the matching object, and each cast must match that object's receiver and
 * arity.
 */
internal object SignInComposables {
  val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -2060477663, false,
      SignInLambda1,
  ) as Function2<Composer, Int, Unit>

  val lambda2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(821644991, false, SignInLambda2) as Function2<Composer, Int, Unit>

  /**
   * This slot takes an AnimatedVisibilityScope receiver, so it casts to Function3 rather than
   * Function2.
   */
  val lambda3: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
      composableLambdaInstance(-1828729882, false, SignInLambda3) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>

  val lambda4: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(93758609, false, SignInLambda4) as Function3<RowScope, Composer, Int, Unit>

  val lambda5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(243198976, false, SignInLambda5) as Function2<Composer, Int, Unit>

  val lambda6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-452555470, false, SignInLambda6) as Function2<Composer, Int, Unit>

  val lambda7: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1434041513, false, SignInLambda7) as Function2<Composer, Int, Unit>
}
