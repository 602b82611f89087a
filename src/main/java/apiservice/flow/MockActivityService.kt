/*
 * Keeps activities and activity records in memory and exposes them as cold flows that each emit
 * one FormResult. Each therapy key maps to an ordered list of activity type and subtype pairs.
 * getAllActivities turns that list into ActivityModels, taking lock state, assigned count and
 * payload from the shared activities set and entry counts from records, then stores models for
 * types not yet held. unlockActivity and updateActivity replace the stored model for a type and
 * subtype, so a later getAllActivities shows the new lock state or payload, and
 * updateActivityRecord upserts records that feed the counts. State changes only when a returned
 * flow is collected, and each collection repeats the change.
 */
package apiservice.flow

import com.evratia.android.apiservice.model.dayview.DayInfoDataModel
import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity.ActivitySessionContextModel
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.core.result.FormResult
import app.therapy.input.ActivityGetAllRecordsInput
import app.therapy.input.ActivityUpdateInput
import app.therapy.input.ActivityUpdateRecordInput
import app.therapy.input.TherapyOnlyInput
import com.evratia.android.core.model.AssignedTherapy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * All state lives in this instance, so two instances share no activities, records or day infos.
 */
class MockActivityService {

    /**
     * Models are looked up here by type and subtype; a pair with no stored model reads in
     * getAllActivities as locked, with 0 entries assigned and a null payload.
     */
    private val activities: MutableSet<ActivityModel> = mutableSetOf()

    /**
     * Only updateActivityRecord adds here, keeping one record per type and key pair; the entry
     * counts in getAllActivities and updateActivityRecord are taken from this list.
     */
    private val records = mutableListOf<ActivityRecord>()

    /**
     * Each list is ordered; an entry's index is used as its session context index. Pairs, not types alone,
     * identify an entry, since one type such as IxleLor can appear with several subtypes.
     */
    private val ibsActivities = listOf(
        ActivityType.AlnoRo to ModuleType.Default,
        ActivityType.SymptomsBelvotia to null,
        ActivityType.EatingAndStressBelvotia to null,
        ActivityType.ExerciseBelvotia to null,
        ActivityType.DailyActivityBelvotia to null,
        ActivityType.ZalriRex to null,
        // Locked until a lesson unlocks it; the repository then shows the thought record as it.
        ActivityType.AlternativeThought to null,
        ActivityType.SleepBelvotia to null,
        // The goal tracker that the second day's goals page opens.
        ActivityType.BeldeBex to null,
        // The relaxation practice reminder, locked until Welcome's last page unlocks it.
        ActivityType.IxleLor to ModuleType.Relaxation,
        ActivityType.ProcessEmotions to null,
        // The configurable (scratch) diary, locked until Welcome's last page unlocks it.
        ActivityType.AlnoRo to ModuleType.PruritusAlnoRo
    )

    /**
     * Reached by the IbsEm key, in both findActivityIndex and getAllActivities.
     */
    private val combinedActivities = listOf(
        ActivityType.AlnoRo to ModuleType.Default,
        ActivityType.BeldeBex to null,
        ActivityType.ZalriRex to null,
        ActivityType.SleepBelvotia to null,
        ActivityType.ProcessEmotions to null
    )

    /**
     * IxleLor appears three times, at indices 1, 4 and 5, so only the subtype tells these entries
     * apart.
     */
    private val vulvarPainActivities = listOf(
        ActivityType.AlnoRo to ModuleType.VulvarPainAlnoRo,
        ActivityType.IxleLor to ModuleType.PainManagement,
        ActivityType.ProcessEmotions to null,
        ActivityType.ZalriRex to null,
        ActivityType.IxleLor to ModuleType.SexualFunctioning,
        ActivityType.IxleLor to ModuleType.Relaxation
    )

    /**
     * AlnoRo here carries PruritusAlnoRo, which gives it the Scratch Diary title and the
     * scratching description.
     */
    private val pruritisActivities = listOf(
        ActivityType.AlnoRo to ModuleType.PruritusAlnoRo,
        ActivityType.IxleLor to ModuleType.First,
        ActivityType.ZalriRex to null,
        ActivityType.IxleLor to ModuleType.Second,
        ActivityType.IxleLor to ModuleType.Third
    )

    /**
     * IxleLor with First, Second and Third sits at indices 0, 3 and 5, and buildTitle names them
     * Session 2, 3 and 4.
     */
    private val tinnitusActivities = listOf(
        ActivityType.IxleLor to ModuleType.First,
        ActivityType.IxleLor to ModuleType.Approach,
        ActivityType.ZalriRex to null,
        ActivityType.IxleLor to ModuleType.Second,
        ActivityType.ProcessEmotions to null,
        ActivityType.IxleLor to ModuleType.Third
    )

    /**
     * Find index of activity given therapy
     * Returns -1 if the therapy has no such activity
     */
    private fun findActivityIndex(
        therapyName: String,
        activityType: ActivityType,
        activitySubType: ModuleType?
    ): Int {
        // Must map the same therapy keys to the same lists as getAllActivities, or the session context index
        // from unlockActivity will not match the order listed there.
        return when (therapyName) {
            // For example, tinnitus with IxleLor and Second returns 3, and IBS with AlnoRo and
            // PruritusAlnoRo returns 11, not 0, because the subtype tells the two AlnoRo entries
            // apart.
            AssignedTherapy.TherapyType.IBS.key -> ibsActivities
            AssignedTherapy.TherapyType.Pruritis.key -> pruritisActivities
            AssignedTherapy.TherapyType.Tinnitus.key -> tinnitusActivities
            AssignedTherapy.TherapyType.VulvarPain.key -> vulvarPainActivities
            AssignedTherapy.TherapyType.IbsEm.key -> combinedActivities
            else -> emptyList()
        }.indexOfFirst { activityPair ->
            val (type, subType) = activityPair
            // A null subtype in a list stands for Default, so a null-subtype entry is found only
            // when Default is asked for. An unknown therapy key searches an empty list and gives
            // -1.
            type == activityType && (subType ?: ModuleType.Default) == activitySubType
        }
    }

    /**
     * Titles are built from the variant name. A IxleLor with First, Second or Third
     * becomes "Session 2", "Session 3" or "Session 4"; subtypes with no title give an empty
     * string.
     */
    private fun buildTitle(type: ActivityType, variantName: String?): String {
        // The IxleLor branch below lists every subtype with no else, as does the one in
        // buildDescription, so a new ModuleType value must be added to both before this compiles.
        val subType = ModuleType.fromRawValue(variantName)
        return when (type) {
            // Any other subtype, including VulvarPainAlnoRo, gets the plain AlnoRo title.
            ActivityType.AlnoRo -> when (subType) {
                ModuleType.PruritusAlnoRo -> "Scratch Diary"
                else -> "AlnoRo"
            }

            ActivityType.SymptomsBelvotia -> "IBS Symptoms Goals"
            ActivityType.EatingAndStressBelvotia -> "Eating Routine Goals"
            ActivityType.ExerciseBelvotia -> "Exercise Belvotia"
            ActivityType.DailyActivityBelvotia -> "Daily Activity Goals"
            ActivityType.ZalriRex -> "Thought Record"
            ActivityType.SleepBelvotia -> "Sleep Goals"
            ActivityType.ProcessEmotions -> "Emotions Record"
            ActivityType.BeldeBex -> "Goal Tracker"
            ActivityType.IxleLor -> when (subType) {
                ModuleType.Relaxation -> "Relaxation"
                ModuleType.PainManagement -> "Pain Management"
                ModuleType.SexualFunctioning -> "Sexual Functioning"
                ModuleType.First -> "Session 2"
                ModuleType.Second -> "Session 3"
                ModuleType.Third -> "Session 4"
                ModuleType.Approach -> "Approach Activities"
                ModuleType.Default,
                ModuleType.VulvarPainAlnoRo, ModuleType.PruritusAlnoRo -> ""
            }

            // Shares the ZalriRex title, so both activities show as Thought Record.
            ActivityType.AlternativeThought -> "Thought Record"
            ActivityType.Unknown -> ""
        }
    }

    private fun buildDescription(
        type: ActivityType,
        variantName: String?,
        therapyName: String
    ): String {
        val subType = ModuleType.fromRawValue(variantName)
        // Unlike the title, the description also depends on the therapy key, for AlnoRo and
        // ZalriRex.
        return when (type) {
            // For the pruritus therapy with the PruritusAlnoRo variant this gives "Using
            // your Scratch Diary, build more awareness and insight into the times and places where
            // you scratch."
            ActivityType.AlnoRo -> "Using your " +
                    when (subType) {
                        ModuleType.PruritusAlnoRo -> "Scratch Diary"
                        else -> "AlnoRo"
                    } +
                    ", " +
                    when (therapyName) {
                        // Every key other than VulvarPain and Pruritis, including Tinnitus and
                        // IbsEm, falls through to the IBS wording.
                        AssignedTherapy.TherapyType.VulvarPain.key -> "see how your pain affects you and the links between symptoms, mood, and daily routines."
                        AssignedTherapy.TherapyType.Pruritis.key -> "build more awareness and insight into the times and places where you scratch."
                        else -> "see how your daily routines relate to your IBS symptoms."
                    }

            ActivityType.SymptomsBelvotia -> "Set personalized goals to help you manage your altered bowel habits."
            ActivityType.EatingAndStressBelvotia -> "Set personalized goals to start and maintain a consistent eating routine."
            ActivityType.ExerciseBelvotia -> "Set personalized goals to add more movement into your daily life."
            ActivityType.DailyActivityBelvotia -> "Set personalized goals to balance everyday routines without letting IBS get in the way."
            // The ending depends on the therapy key; tinnitus, for example, gets the IBS ending.
            ActivityType.ZalriRex -> "Use the Thought Record to identify and change the thought patterns " + when (therapyName) {
                AssignedTherapy.TherapyType.VulvarPain.key -> "impacting your pain symptoms."
                AssignedTherapy.TherapyType.Pruritis.key -> "impacting your emotions and behaviors."
                else -> "negatively impacting your IBS."
            }

            ActivityType.SleepBelvotia -> "Set personalized goals to create a sleep plan that can make a big difference in how you feel."
            ActivityType.ProcessEmotions -> "Use the Emotions Record to identify, accept, and respond to your emotions in a more compassionate way."
            // The same text is used for every therapy.
            ActivityType.BeldeBex -> "Mock description body for combined belvotia."
            ActivityType.IxleLor -> when (subType) {
                // Every subtype except the three below shares this text, so the tinnitus Session
                // entries and Approach all show it.
                ModuleType.First,
                ModuleType.Second,
                ModuleType.Third,
                ModuleType.Approach,
                ModuleType.Default,
                ModuleType.VulvarPainAlnoRo,
                ModuleType.PruritusAlnoRo -> "Practice doing 3 small things you enjoy to get back to living the life you want."

                ModuleType.Relaxation -> "Practice relaxation and mindfulness activities you have learned."
                ModuleType.PainManagement -> "Practice daily personal activities to help you manage your pain."
                ModuleType.SexualFunctioning -> "Practice activities you have learned to support sexual functioning."
            }

            ActivityType.Unknown -> ""
            // Gets an empty description although its title is Thought Record.
            ActivityType.AlternativeThought -> ""
        }
    }

    fun getActivityRecords(input: ActivityGetAllRecordsInput): Flow<FormResult<List<ActivityRecord>>> =
        flow {
            // Only records dated strictly after startDate count, so one dated exactly at startDate
            // is left out. The filter runs on each collection and sees records added since.
            val filtered = records.filter { record ->
                record.date > input.startDate && record.type == input.type
            }
            emit(FormResult.Success(filtered))
        }

    fun getAllActivities(input: TherapyOnlyInput): Flow<FormResult<List<ActivityModel>>> =
        flow {
            // Uses the same key mapping as findActivityIndex; an unknown therapy key gives an
            // empty list and so an empty success.
            val therapyActivities = when (input.name) {
                AssignedTherapy.TherapyType.IBS.key -> ibsActivities
                AssignedTherapy.TherapyType.Pruritis.key -> pruritisActivities
                AssignedTherapy.TherapyType.Tinnitus.key -> tinnitusActivities
                AssignedTherapy.TherapyType.VulvarPain.key -> vulvarPainActivities
                AssignedTherapy.TherapyType.IbsEm.key -> combinedActivities
                else -> emptyList()
            }

            val mappedActivities = buildList {
                // The position in the therapy's list becomes the session context index; for example
                // ZalriRex in the tinnitus list gets 2.
                for ((index, value) in therapyActivities.withIndex()) {
                    val (type, subType) = value
                    // The three lookups on the activities set match by type and by subtype, with
                    // null read as Default. Because that set is shared by all therapies, an
                    // activity unlocked under one therapy also shows as unlocked under any other
                    // that lists the same pair.
                    val activity = ActivityModel(
                        title = buildTitle(type, subType?.raw),
                        type = type,
                        subType = subType ?: ModuleType.Default,
                        description = buildDescription(type, subType?.raw, input.name),
                        sessionContext = ActivitySessionContextModel(
                            name = type.name,
                            index = index
                        ),
                        isLocked = activities.firstOrNull { it.type == type && it.subType == (subType ?: ModuleType.Default) }?.isLocked ?: true,
                        numberOfEntriesAssigned = activities.firstOrNull {
                            it.type == type && it.subType == (subType ?: ModuleType.Default)
                        }?.numberOfEntriesAssigned ?: 0,
                        numberOfEntriesCompleted = records.filter {
                            // Completed and total counts match on type only, not subtype, so every
                            // IxleLor entry of a therapy reports the same counts.
                            it.type == type &&
                                it.status == ActivityRecordStatus.Done
                        }.size,
                        numberOfEntries = records.filter {
                            // Counts records of the type in every status, not only Done ones.
                            it.type == type
                        }.size,
                        payload = activities.firstOrNull {
                            it.type == type && it.subType == (subType ?: ModuleType.Default)
                        }?.payload
                    )
                    add(activity)
                }
            }
            // Remember each activity type that is not stored yet
            mappedActivities.forEach {
                // Only the first activity of each type is stored, so for therapies listing several
                // IxleLor subtypes only the earliest one in the list is remembered here.
                if (activities.all { activity -> activity.type != it.type }) {
                    // The stored model carries the lock state just computed, so a first call
                    // stores locked models that unlockActivity later replaces. A type already held
                    // blocks storing any other subtype of it: after unlocking IxleLor with
                    // Relaxation, a vulvar pain listing stores nothing for PainManagement.
                    activities.add(it)
                }
            }
            emit(FormResult.Success(mappedActivities))
        }

    /**
     * Read by getDayInfo; nothing in this class writes to it.
     */
    private val dayInfos = mutableMapOf<String, DayInfoDataModel>()

    /**
     * Gives null for a day name with no entry.
     */
    fun getDayInfo(dayName: String): DayInfoDataModel? {
        return dayInfos[dayName]
    }

    fun unlockActivity(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        // The subtype is parsed when unlockActivity is called, but the model is built and stored
        // only when the flow is collected.
        val subType = ModuleType.fromRawValue(input.variantName)
        return flow {
            // The index is -1 when the therapy's list lacks this type and subtype. Both entry
            // counts start at 0 here; only getAllActivities recomputes them from records. The
            // payload is kept as its toString() text, as in updateActivity.
            val activity = ActivityModel(
                title = buildTitle(input.type, input.variantName),
                type = input.type,
                subType = subType,
                description = buildDescription(input.type, input.variantName, input.therapyName),
                sessionContext = ActivitySessionContextModel(
                    name = input.type.name,
                    index = findActivityIndex(input.therapyName, input.type, subType)
                ),
                isLocked = false,
                numberOfEntriesAssigned = input.numberOfEntriesAssigned,
                numberOfEntriesCompleted = 0,
                numberOfEntries = 0,
                payload = input.payload.toString()
            )

            // The set keeps only one of two equal models; one that differs in any field, such as
            // payload, is added as a separate entry.
            // The unlocked model takes the place of the locked one that getAllActivities stored for this practice.
            activities.removeAll { it.type == activity.type && it.subType == activity.subType }
            // Removing first means the set ends with a single model for this type and subtype,
            // whatever fields the old one had.
            activities.add(activity)

            emit(FormResult.Success(activity))
        }
    }

    fun updateActivity(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> = flow {
        // A null variantName matches the Default subtype by its raw value; the model found may
        // have been stored by getAllActivities or by unlockActivity.
        val activity = activities.find { activity ->
            activity.type == input.type && activity.subType.raw == (input.variantName ?: ModuleType.Default.raw)
        }
        // With no stored model for the pair, the flow emits InputErrors and changes nothing.
        if (activity == null) {
            emit(
                FormResult.InputErrors(
                    listOf("Could not find updated activity in unlocked List")
                )
            )
        } else {
            // Only the payload changes; lock state and counts come from the stored model. The old
            // element is removed and the copy added, since the set holds whole models and a
            // changed payload makes a different element.
            val updatedActivity = activity.copy(payload = input.payload.toString())
            activities.remove(activity)
            activities.add(updatedActivity)
            emit(
                FormResult.Success(updatedActivity)
            )
        }
    }

    fun updateActivityRecord(input: ActivityUpdateRecordInput): Flow<FormResult<ActivityRecordUpdateModel>> =
        flow {
            val newRecord = ActivityRecord(
                type = input.type,
                key = input.key,
                date = input.date,
                status = input.status,
                payload = input.payload
            )
            // An upsert keyed by type and key: the first matching record is removed and the new
            // one appended, so an updated record moves to the end. With no match nothing is
            // removed and the record is simply added.
            val oldRecord = records.find { record ->
                record.type == input.type && record.key == input.key
            }
            records.remove(oldRecord)
            records.add(newRecord)

            emit(
                FormResult.Success(
                    ActivityRecordUpdateModel(
                        numberOfRecords = records.count { it.type == input.type },
                        numberOfCompletedRecords = records.count {
                            it.type == input.type && it.status == ActivityRecordStatus.Done
                        },
                        record = newRecord
                    )
                )
            )
        }
}
