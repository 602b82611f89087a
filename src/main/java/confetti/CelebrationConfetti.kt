package confetti

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.delay
import app.resources.CornerRadius
import app.resources.SpacingDp
import app.typography.TextStyleMappings

/**
 * A confetti animation component.
 *
 * This composable displays a confetti animation with a text message, controlled by a sequence of animation phases.
 * The animation sequence is:
 * 1. Initial delay - Nothing is shown
 * 2. Text appears - Success message text is displayed
 * 3. Confetti appears - Confetti animation starts
 * 4. Text disappears - Success message fades out
 * 5. Confetti disappears - Confetti animation stops
 * After all phases complete, the onFinished callback is invoked.
 *
 * @param text The success message text to display.
 * @param onFinished Optional callback to execute when the animation sequence completes.
 */
@Composable
fun CelebrationConfetti(
    text: String,
    onFinished: (() -> Unit)? = null
) {
    // State for controlling visibility of different elements
    val textVisible = remember { mutableStateOf(false) }
    // Both start hidden and survive recomposition; only the effect below changes them.
    val confettiVisible = remember { mutableStateOf(false) }

    // Animation sequence controller
    LaunchedEffect(key1 = true) {
        // Phase 1: Initial delay - nothing is shown
        delay(ConfettiPhase.Initial.duration)

        // Phase 2: Text appears
        updateTextVisible(textVisible, true)
        // Text appears at 500 ms and stays alone on screen until the confetti starts at 2000 ms.
        delay(ConfettiPhase.ConfettiShow.duration)

        // Phase 3: Confetti appears
        updateConfettiVisible(confettiVisible, true)
        // Text and confetti overlap for this second; the text starts fading out at 3000 ms.
        delay(ConfettiPhase.TextHide.duration)

        // Phase 4: Text disappears
        updateTextVisible(textVisible, false)
        // Emission lasts three seconds from 2000 ms, ending near 5000 ms; the remaining time lets
        // emitted particles finish before removal at 8000 ms.
        delay(ConfettiPhase.ConfettiHide.duration)

        // Phase 5: Confetti disappears
        updateConfettiVisible(confettiVisible, false)

        // Call the onFinished callback when the animation sequence completes
        onFinished?.invoke()
    }

    // Main container
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Success message text that appears and disappears
        AnimatedVisibility(
            visible = isTextVisible(textVisible),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The background is drawn before both paddings, so it covers them: MediumFour on every
            // side plus XLarge more horizontally.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(CornerRadius.BUTTON_PILL.int)
                    )
                    .padding(SpacingDp.MediumFour.dp)
                    .padding(horizontal = SpacingDp.XLarge.dp),
                textAlign = TextAlign.Center,
                style = TextStyleMappings.withBaseFont(MaterialTheme.typography.bodyLarge)
                    .copy(color = MaterialTheme.colorScheme.onSurface)
            )
        }

        // Confetti animation
        AnimatedVisibility(
            visible = isConfettiVisible(confettiVisible),
            content = ConfettiComposables.animatedConfettiContent
        )
    }
}

// State properties
private var MutableState<Boolean>.textVisible: Boolean
    get() = value
    private set(value) {
        this.value = value
    }

/**
 * Both extensions read and write the same value field, so which element changes depends only on
 * the state object passed.
 */
private var MutableState<Boolean>.confettiVisible: Boolean
    get() = value
    private set(value) {
        this.value = value
    }

// Getters and setters
private fun isTextVisible(state: MutableState<Boolean>) = state.textVisible
/**
 * Writing the state recomposes its readers, so the matching AnimatedVisibility plays its enter or
 * exit.
 */
private fun updateTextVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.textVisible = visible
}

private fun isConfettiVisible(state: MutableState<Boolean>) = state.confettiVisible
private fun updateConfettiVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.confettiVisible = visible
}
