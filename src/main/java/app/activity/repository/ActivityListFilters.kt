/*
 * Extension helpers over ActivityModel lists; each returns a result without changing the receiver
 * list.
 */
package app.activity.repository

import app.activity.ActivityModel
import app.activity2.ActivityType

fun List<ActivityModel>.filterBySessionName(otherSessionName: String): List<ActivityModel> {
    return filter { it.sessionContext.name == otherSessionName }
}

fun List<ActivityModel>.filterUnlocked(): List<ActivityModel> {
    return filter { !it.isLocked }
}

/**
 * Returns the first match in list order, or null if none.
 */
fun List<ActivityModel>.findByType(type: ActivityType): ActivityModel? {
    return find { it.type == type }
}
