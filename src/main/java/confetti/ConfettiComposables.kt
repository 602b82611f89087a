package confetti

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter

/**
 * Composable lambdas for the confetti.
 *
 * They are created once and reused instead of being recreated on each composition.
 */
object ConfettiComposables {
    /**
     * Confetti view emitting [ConfettiParam.AmountPerSec] particles per second
     * for [ConfettiParam.Duration] seconds.
     */
    val confettiContent: @Composable () -> Unit = {
        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = listOf(
                Party(
                    emitter = Emitter(
                        ConfettiParam.Duration.constVal.toLong(),
                        TimeUnit.SECONDS
                    ).perSecond(ConfettiParam.AmountPerSec.constVal)
                )
            )
        )
    }

    /**
     * Content shown while the confetti is visible.
     * A transparent surface hosting the confetti view.
     */
    val animatedConfettiContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Surface(
            color = Color.Transparent,
            content = confettiContent
        )
    }
}
