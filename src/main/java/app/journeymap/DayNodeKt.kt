/*
 * Draws one day marker of a journey map in Compose. DayNode positions a Box from the node's stored
 * coordinates times scaleX and scaleY, makes it pulse when the status is Final, and chooses one of
 * four badge composables based on the status and the isToday flag. It then overlays the one-based
 * day number. Each badge draws circles on a Canvas and forwards taps to the same onClick lambda.
 * The status is read from node.status.value on every recomposition.
 */
package app.journeymap

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.resources.FloatFactor
import app.resources.SpacingDp
import app.progress.CircularProgressWithContent

/**
 * Today's node always goes to FinalDay with its current status, so that badge's look comes from
 * FinalDay's own color tables. Other days get a separate composable for each status.
 */
@Composable
fun DayNode(
    node: DayNodeData,
    isToday: Boolean,
    scaleX: Float,
    scaleY: Float,
    onClick: () -> Unit,
    ) {

    // The transition runs as long as the node is composed, but its value is applied only when the
    // status is Final.
    val infiniteTransition = rememberInfiniteTransition()
    // Scale goes from 1.0 to 1.2 over 1000 ms and then back again, because the repeat mode is
    // Reverse, so one full pulse takes 2000 ms.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse,
        )
    )

    val isFinal = node.status.value is DayStatus.Final

    // Today's node and Final nodes use XXLarge, and all others use Large. This size only feeds the
    // offset below; it does not size the badge.
    val nodeSize = (if (isToday||node.status.value is DayStatus.Final) SpacingDp.XXLarge else SpacingDp.Large).dp
    // The offset places the Box's top-left corner nodeSize up and left of the scaled point. For
    // example, pos.x = 100 and scaleX = 2 give x = 200.dp minus nodeSize.
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .offset(
                x = (node.pos.x * scaleX).dp - nodeSize,
                y = (node.pos.y * scaleY).dp - nodeSize
            )
            .scale(if (isFinal) scale else 1f)
    ) {
        // The default onTertiary number color is kept for Final. The Inactive and Active branches
        // override it so the number contrasts with their badge.
        var nodeColor = MaterialTheme.colorScheme.onTertiary

        // The three branches cover every DayStatus case handled in this file. Inactive, Active and
        // Final are all matched, so the when needs no else.
        when (node.status.value) {
            DayStatus.Inactive -> {
                nodeColor = MaterialTheme.colorScheme.inverseSurface

                if (isToday) {
                    FinalDay((node.status.value), onClick)
                } else {
                    // 完成状态：填充背景
                    CompletedDay(onClick)
                }
            }
            is DayStatus.Final -> {
                // The else branch reads progress through a smart cast on node.status.value, which
                // is already matched as Final.
                if (isToday) {
                    FinalDay((node.status.value), onClick)
                } else {
                    // 活动状态：显示进度圈
                    ActiveDay(node.status.value.progress, onClick)
                }
            }
            DayStatus.Active -> {
                nodeColor = MaterialTheme.colorScheme.error
                if (isToday) {
                    FinalDay((node.status.value), onClick)
                } else {
                    InactiveDay(onClick)
                }

            }
        }

        // 中心日期数字
        Text(
            text = (node.status.index + 1).toString(),
            modifier = Modifier
                .align(Alignment.Center),
            color = nodeColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
/**
 * Draws a solid primary-colored disc of size XXXLarge. DayNode uses it for Inactive days that are
 * not today.
 */
@Composable
fun CompletedDay(onClick: () -> Unit) {
    val mainColor = MaterialTheme.colorScheme.primary
    Canvas(
        modifier = Modifier
            .size(SpacingDp.XXXLarge.dp, SpacingDp.XXXLarge.dp)
            .clickable(onClick = {
                onClick()
            })
    ) {
        drawCircle(color = mainColor)
    }
}

/**
 * DayNode uses this for Final days that are not today. It shows a progress ring or a dashed ring,
 * and then a solid ring drawn above either one.
 */
@Composable
fun ActiveDay(progress: Float, onClick: () -> Unit){
    val mainColor = MaterialTheme.colorScheme.primary
    val backGroundColor = MaterialTheme.colorScheme.surface
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(5.dp),
        contentAlignment = Alignment.Center
    ) {
        // A positive progress shows CircularProgressWithContent. Zero or a negative value falls
        // through to the dashed ring, whose dashes and gaps both come from FloatFactor.TEN.
        if (progress > 0) {
            // 带进度的圆圈
            CircularProgressWithContent(
                progress = progress,
                size = 80.dp
            )
        } else {
            // 纯圆环状态
            Canvas(
                modifier = Modifier
                    .size(65.dp, 65.dp)
                    .clickable(onClick = {
                        onClick()
                    })
            ) {
                drawCircle(color = backGroundColor)
                // A 360-degree sweep with useCenter false draws a closed outline over the fill
                // instead of a pie wedge.
                drawArc(
                    color = mainColor,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    style = Stroke(width = 2.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(FloatFactor.TEN.float, FloatFactor.TEN.float)))
                )
            }
        }

        // This canvas is the last child, so it is drawn on top of whichever branch ran above. It
        // is centered by the Box's contentAlignment.
        Canvas(
            modifier = Modifier
                .size(SpacingDp.XXXLarge.dp, SpacingDp.XXXLarge.dp)
                .clickable(onClick = {
                    onClick()
                })
        ) {
            drawCircle(color = backGroundColor)
            drawArc(
                color = mainColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = 2.dp.toPx()),
            )
        }
    }
}

@Composable
fun FinalDay(
    dayStatus: DayStatus,
    onClick: () -> Unit
) {
    // Each status maps to a ring color here, a fill color in badgeColor, and a checkmark tint
    // below.
    val nodeColor = when (dayStatus) {
        is DayStatus.Final -> MaterialTheme.colorScheme.primary
        DayStatus.Inactive -> MaterialTheme.colorScheme.inverseSurface
        DayStatus.Active -> MaterialTheme.colorScheme.error
    }

    val badgeColor = when (dayStatus) {
        is DayStatus.Final -> MaterialTheme.colorScheme.surface
        DayStatus.Inactive -> MaterialTheme.colorScheme.onTertiary
        DayStatus.Active -> MaterialTheme.colorScheme.onTertiaryContainer
    }

    // 根据不同状态设置勾勾颜色和透明度
    val checkmarkColor = when (dayStatus) {
        is DayStatus.Final -> MaterialTheme.colorScheme.onTertiaryContainer
        DayStatus.Inactive -> MaterialTheme.colorScheme.onTertiary
        DayStatus.Active -> MaterialTheme.colorScheme.onTertiaryContainer
    }

    // On Final the checkmark is dimmed to 25% opacity. The other two statuses draw it fully
    // opaque.
    val checkmarkAlpha = when (dayStatus) {
        is DayStatus.Final -> 0.25f
        DayStatus.Inactive, DayStatus.Active -> 1.0f
    }

    // Progress is null for every status except Final, and a null value skips the progress ring
    // below.
    val progress = (dayStatus as? DayStatus.Final)?.progress

    // The children stack in order: the checkmark image at the bottom, then the optional progress
    // ring, then the clickable badge on top.
    Box(
        modifier = Modifier
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // 状态图标
        Image(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = "",
            modifier = Modifier.size(85.dp),
            contentScale = ContentScale.FillWidth,
            alpha = checkmarkAlpha,
            colorFilter = ColorFilter.tint(checkmarkColor),
        )

        // 进度环（如果有进度）
        if (progress != null && progress > 0f) {
            // The ring is drawn only when progress is greater than 0, so a Final day with zero
            // progress shows just the checkmark and the badge.
            CircularProgressWithContent(
                progress = progress,
                size = 60.dp,
            )
        }

        // In FinalDay, only this canvas is given a click handler.
        Canvas(
            modifier = Modifier
                .size(SpacingDp.XXXLarge.dp, SpacingDp.XXXLarge.dp)
                .clickable(onClick = {
                    onClick()
                })
        ) {
            drawCircle(color = badgeColor)
            drawArc(
                color = nodeColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = 2.dp.toPx()),
            )
        }
    }
}

/**
 * DayNode uses this for Active days that are not today. It draws a fixed green disc inside a ring
 * in the theme's error color.
 */
@Composable
fun InactiveDay(onClick: () -> Unit) {
    val mainColor = MaterialTheme.colorScheme.error
    Canvas(
        modifier = Modifier
            .size(SpacingDp.XXXLarge.dp, SpacingDp.XXXLarge.dp)
            .clickable(onClick = {
                onClick()
            })
    ) {
        // The fill is the constant Color.Green, not a theme color, so it does not change with the
        // color scheme.
        drawCircle(color = Color.Green)
        drawArc(
            color = mainColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = 2.dp.toPx()),
        )
    }
}
