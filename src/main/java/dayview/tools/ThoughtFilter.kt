package dayview.tools

import app.activity.ActivityModel
import app.activity2.ActivityType
import app.activity2.ModuleType

/**
 * Finds a matching activity in a list based on type, sub-type, and lock status.
 * Unless an exact match is requested, 'ZalriRex' and 'AlternativeThought'
 * match each other. A matching 'AlternativeThought' is preferred over other matches.
 *
 * @receiver The list of activities to search through.
 * @param type The activity type to search for.
 * @param subType The module sub-type to search for (defaults to ModuleType.Default).
 * @param exactTypeMatch If false, allows matching between ZalriRex and AlternativeThought.
 * @param isLocked If not null, only activities with this lock status match.
 * @param requireSubtype If false, any sub-type matches.
 * @return The best matching ActivityModel or null if no match is found.
 */
fun List<ActivityModel>.findMatchingThought(
    type: ActivityType,
    subType: ModuleType?,
    exactTypeMatch: Boolean = false,
    isLocked: Boolean? = null,
    requireSubtype: Boolean = true,
): ActivityModel? {

    // Define the primary type and the potential fallback type
    val typesToConsider =
        when {
            // If exact match is required, only use the provided type
            exactTypeMatch -> setOf(type)
            // Otherwise, include the opposite type for fallback
            type == ActivityType.ZalriRex ->
                setOf(type, ActivityType.AlternativeThought)

            // The pairing works both ways, so asking for either thought type gives the same
            // candidate set. With the AlternativeThought preference below, both requests return
            // the same activity for a given sub-type and lock filter.
            type == ActivityType.AlternativeThought ->
                setOf(type, ActivityType.ZalriRex)

            else -> setOf(type)
        }

    // A null sub-type means ModuleType.Default, so a null request matches only activities whose
    // sub-type equals Default.
    val targetSubType = subType ?: ModuleType.Default

    // Filter the candidates
    val candidates =
        this
            .filter { activity ->
                // 1. Check Type match
                activity.type in typesToConsider &&
                    // 2. Check Sub-Type match
                    (!requireSubtype || activity.subType == targetSubType) &&
                    // 3. Check lock status match
                    (isLocked == null || activity.isLocked == isLocked)
            }

    // Prefer an AlternativeThought match, otherwise return the first match
    return candidates.firstOrNull { it.type == ActivityType.AlternativeThought }
        ?: candidates.firstOrNull()
}
