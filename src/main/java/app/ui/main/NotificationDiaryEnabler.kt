/*
 * Marks the pair's NotificationData as processed and ignores the lesson; the body never actually
 * suspends.
 */
package app.ui.main

import app.notification.NotificationData
import lesson.model.LessonItemModel

object NotificationDiaryEnabler :
    suspend (Pair<LessonItemModel, NotificationData>) -> Unit {
    override suspend fun invoke(pair: Pair<LessonItemModel, NotificationData>) {
        pair.second.processed = true
    }
}
