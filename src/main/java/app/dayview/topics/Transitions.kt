package app.dayview.topics

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import dayview.AnimationDuration

/** How the progress circle's ring and checkmark appear: a fade over the checkmark's duration. */
fun enterTransition(): EnterTransition = fadeIn(tween(AnimationDuration.TopicCompleteCheck.duration))

/** How they disappear: the matching fade out. */
fun exitTransition(): ExitTransition = fadeOut(tween(AnimationDuration.TopicCompleteCheck.duration))
