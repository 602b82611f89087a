/*
 * Draws a circular progress indicator: a full background arc, a progress arc in another colour
 * whose sweep is the given fraction of that same sweep, and the percentage value written in the
 * centre. Both canvases use the same size, alignment, start angle and stroke, so the progress arc
 * lies exactly on the background track.
 */
package com.evratia.android.common.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.CircleStrokeDimen
import app.resources.SpacingDp

@Composable
fun ComposeProgressCircle(progress: Int, progressColor: Color, backgroundColor: Color) {
    // Turns the percentage into a fraction of the full sweep. For example, progress 40 gives 0.4,
    // so the coloured arc covers 0.4 times the sweep angle.
    val roundedProgress = progress / 100f
    Box(Modifier.padding(SpacingDp.SmallTwo.dp)) {
        // Box draws its children in order, so this track, declared first, sits beneath the
        // progress arc and the label.
        Canvas(
            Modifier
                .size(SpacingDp.XXLarge.dp)
                .align(Alignment.Center)
        ) {
            drawArc(
                color = backgroundColor,
                CircleStrokeDimen.CircleStartAngle.floatVal,
                CircleStrokeDimen.CircleSweepAngle.floatVal,
                useCenter = false,
                style = Stroke(
                    CircleStrokeDimen.StrokeWidthWide.floatVal,
                    cap = StrokeCap.Round,
                )
            )
        }
        // Uses the same geometry as the track, so the two arcs overlap exactly and only the sweep
        // differs. Because it is declared after the track, it is drawn on top.
        Canvas(
            Modifier
                .size(SpacingDp.XXLarge.dp)
                .align(Alignment.Center)
        ) {
            drawArc(
                color = progressColor,
                CircleStrokeDimen.CircleStartAngle.floatVal,
                roundedProgress * CircleStrokeDimen.CircleSweepAngle.floatVal,
                useCenter = false,
                style = Stroke(
                    CircleStrokeDimen.StrokeWidthWide.floatVal,
                    cap = StrokeCap.Round,
                )
            )
        }
        // Comes last so the label is drawn over both arcs; it shows the raw integer followed by a
        // percent sign, not the fraction.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "$progress%",
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
