package content.action

import app.therapy4.ContentResult
import app.therapy5.TherapyViewerLaunchParams

/**
 * A loaded content result together with the lesson that the viewer was launched for.
 */
data class ContentLoadResult(val nextNodeResult: ContentResult, val lessonDetail: TherapyViewerLaunchParams)
