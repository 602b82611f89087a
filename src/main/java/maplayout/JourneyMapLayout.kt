package maplayout

import androidx.compose.ui.graphics.Path

/** The map's track through every node, and the solid part of it up to the current day (null before it starts). */
class JourneyMapLayout(
    val dashedPath: Path,
    val solidPath: Path?
)
