/*
 * Answers therapy queries from a parsed FullTherapyModel held in memory and wraps each answer in a
 * FormResult flow. Hydrated entries are looked up by name. The dehydrated content tree
 * (therapyContent, made of ContentReference nodes with children) supplies scopes, journey days and
 * parent roll-ups. State updates are appended to contentStates, which isContentDone,
 * countCompletedDays, getTriggers and addCompletedContentState then read, so progress shows only
 * after updateContentStateWithName has been collected. The three output strings set by
 * updateCalveLin are returned bundled inside getTherapyContext.
 */
package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.core.result.SessionType
import app.lesson.LessonStatus
import app.therapy.input.ContentNameInput
import app.therapy.input.ContentStateInput
import app.therapy.input.TherapyContentEventInput
import app.therapy.input.TherapyOnlyInput
import app.therapy.input.UpdateCalveLinInput
import app.therapy.model.ContentByNameResponse
import app.therapy.model.JourneyMapResponse
import app.therapy.model.ScopedContentsResponse
import app.therapy.model.TherapyContentEventResponse
import app.therapy.model.TherapyContextResponse
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.evratia.android.apiservice.model.therapy.FullTherapyModel
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.core.model.AssignedTherapy
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject

/**
 * With a null model, every query falls back to an InputErrors result or an empty list.
 */
class MockTherapyService(parsedTherapy: FullTherapyModel?) {

    private var therapy: FullTherapyModel? = parsedTherapy
    /**
     * Fixed course length handed to JourneyMapResponse as the total day count.
     */
    private val durationDays = 28
    private val recordedEvents: MutableList<TherapyContentEventInput> = mutableListOf()
    /**
     * Append-only, so one content can hold several entries; lookups match any entry, so once a
     * DONE entry exists the content stays done.
     */
    private val contentStates: MutableList<ContentStateInfo> = mutableListOf()

    /**
     * Each of these holds a JSON text, "{}" until updateCalveLin replaces it.
     */
    var calveLin: String = "{}"
    var dismissedMessages: String = "{}"
    var userPrescriptions: String = "{}"

    /**
     * Keeps hydrated entries of type "resource" whose props carry resourceInfo.includeInToolkit
     * set to true; null props parse as an empty object, and a missing flag counts as false.
     */
    fun getToolkitModels(): List<TherapyHydratedModel> {
        return therapy?.let {
            it.hydrated.filter { info ->
                val data = JSONObject(info.props ?: "{}")
                val resourceObj = data.optJSONObject("resourceInfo")
                val include = resourceObj?.optBoolean("includeInToolkit") ?: false
                info.type == "resource" && include
            }
        } ?: listOf()
    }
    /**
     * Built with flowOf, so the lookup runs at call time, not on collection; the inner return
     * leaves the whole function with the error flow.
     */
    fun getContentByName(input: ContentNameInput): Flow<FormResult<ContentByNameResponse>> {
        return therapy?.let { fullTherapy ->
            val content = fullTherapy.hydrated.find { it.name == input.name }
            if (content == null) {
                Log.v(TAG,"Executing getContentByName, error!")
                return flowOf(FormResult.InputErrors(listOf("Could not find ${input.name} in therapy")))
            }
            Log.v(TAG,"Executing getContentByName, success!")
            flowOf(FormResult.Success(ContentByNameResponse(content.name, content.type, content.title, content.description, content.props)))
        } ?: return flowOf(FormResult.InputErrors(listOf("Parsed therapy is mock is null")))
    }
    /**
     * Phase days are flattened in order into day names, and each day takes the child names of the
     * top-level therapyContent entry with the same name; a day with no match gets an empty list.
     */
    fun getJourneyMapInfo(input: TherapyOnlyInput): Flow<FormResult<JourneyMapResponse>> {
        return flow {
            emit(therapy?.let {
                val props = it.dehydrated.properties
                props?.journeyMap?.let { journeyMap ->
                    val phaseNames = journeyMap.phases.map { it.days.map { it.name } }.flatten()
                    val data = phaseNames.map { name ->
                        val children = props.therapyContent.find { it.name == name }?.children?.map { it.name } ?: listOf()
                        Pair(name, children)
                    }
                    FormResult.Success(JourneyMapResponse.fromJsonModel(countCompletedDays(data), durationDays, journeyMap))
                } ?: FormResult.InputErrors(listOf("JourneyMap was null in full therapy"))
            } ?: FormResult.InputErrors(listOf("Parsed therapy was null")))
        }
    }
    /**
     * The matched node is serialized with Moshi as the scope outline, and its descendant names
     * select hydrated entries, with the selected entry placed first.
     */
    fun getScopedContents(input: ContentNameInput): Flow<FormResult<ScopedContentsResponse>> {
        return therapy?.let {
            val props = it.dehydrated.properties
            // Takes the first match found by a depth-first search of each content tree root, in
            // list order.
            val referenceScope = props?.therapyContent?.mapNotNull { findContentReference(it, input.name) }?.firstOrNull()
            val scope = referenceScope?.let { ref -> Moshi.Builder().build().adapter(ContentReference::class.java).toJson(ref) }
            if (scope == null) return flowOf(FormResult.InputErrors(listOf("ScopedContents outline cannot be null")))
            val scopedContentNames = mutableListOf<String>()
            // appendContentNames adds each child and that child's own children only, so names two
            // levels below the scope node are included and deeper ones are not.
            referenceScope?.children?.forEach { appendContentNames(it, scopedContentNames) }
            val selected = it.hydrated.find { it.name == input.name }
            val scopedContents = scopedContentNames.mapNotNull { nodeName -> it.hydrated.find { it.name == nodeName } }.toMutableList()

            if (selected != null) scopedContents.add(0, selected) // make the selected content the first in the list!

            Log.v(TAG,"Executing getScoped contents; Success!")
            flowOf(FormResult.Success(ScopedContentsResponse(scope, scopedContents)))
        } ?: flowOf(FormResult.InputErrors(listOf("Parsed therapy is mock is null")))
    }
    /**
     * Work runs only when the flow is collected, so it sees the contentStates and output strings
     * current at that moment.
     */
    fun getTherapyContext(input: TherapyOnlyInput): Flow<FormResult<TherapyContextResponse>> {
        return flow {
            emit(therapy?.let {
                val props = it.dehydrated.properties
                // Names with no hydrated entry are dropped rather than failing the response.
                val appInstructionIds = props?.assessments?.mapNotNull { resource -> it.hydrated.find { it.name == resource.name }
                } ?: listOf()

                val clinicalInstructionIds = props?.resourceContent?.mapNotNull { resource -> it.hydrated.find { it.name == resource.name }
                } ?: listOf()

                // org.json stores each String as a string value, so the three outputs come out as
                // escaped JSON text inside this object, not as nested objects.
                val outputsJSON = JSONObject()
                outputsJSON.put("calveLin", calveLin)
                outputsJSON.put("userPrescriptions", userPrescriptions)
                outputsJSON.put("userDismissedMessages", dismissedMessages)

                FormResult.Success(
                    TherapyContextResponse(
                        name = it.dehydrated.name,
                        title = it.dehydrated.title,
                        description = it.dehydrated.description,
                        version = it.dehydrated.version,
                        constants = props?.constants ?: "",
                        requirements = it.dehydrated.requirements,
                        assessments = appInstructionIds,
                        resourceContent = clinicalInstructionIds,
                        contentStates = contentStates,
                        calveLin = outputsJSON.toString(),
                        styles = props?.styles ?: emptyList(),
                        structure = SessionType.fromRawValue(
                            it.dehydrated.properties?.structure,
                            AssignedTherapy.TherapyType.fromKey(it.dehydrated.name)
                        )
                    )
                )
            } ?: FormResult.InputErrors(listOf("Parsed therapy is mock is null")))
        }
    }

    /**
     * Status must equal "DONE" exactly; getTriggers and countCompletedDays depend on this check.
     */
    fun isContentDone(name: String): Boolean {
        return contentStates.find{
            it.contentName == name && it.status == "DONE"
        } != null
    }

    /**
     * The gate of a lesson not yet done: its content's props name it under "gating" as the API's lesson
     * status (pendingSoftRestriction, pendingHardRestriction). Null when the lesson has no gate.
     */
    fun getGateStatus(name: String): LessonStatus? =
        therapy?.hydrated?.find { it.name == name }?.props
            ?.let { JSONObject(it).optString("gating") }?.takeIf { it.isNotEmpty() }
            ?.let { LessonStatus.fromApi(app.model2.LessonStatus.fromRawValue(it)) }

    /**
     * The triggers that the server serves: the components (overlay modals) that contents' props name under "trigger",
     * each once its content is done.
     */
    fun getTriggers(): List<ComponentResponse> =
        therapy?.hydrated.orEmpty().filter { isContentDone(it.name) }
            .mapNotNull { JSONObject(it.props ?: "{}").optJSONObject("trigger")?.toString()?.let(ComponentResponse::fromJson) }

    fun isContentStarted(name: String): Boolean {
        return contentStates.find{
            it.contentName == name && it.status == "STARTED"
        } != null
    }

    /**
     * The event is stored only when the flow is collected; a null subtype is returned as an empty
     * string.
     */
    fun recordTherapyContentEvent(input: TherapyContentEventInput): Flow<FormResult<TherapyContentEventResponse>> {
        return flow {
            Log.v(TAG,"Executing recordTherapyContentEvent")
            recordedEvents.add(input)
            val subType = input.subtype ?: ""
            emit(FormResult.Success(TherapyContentEventResponse(input.name, subType)))
        }
    }

    /**
     * Append first so that the roll-up in addCompletedContentState sees this content as done.
     */
    fun updateContentStateWithName(input: ContentStateInput): Flow<FormResult<ContentStateInfo>> {
        return flow {
            contentStates.add(input.contentState)
            addCompletedContentState(input.contentState)
            emit(FormResult.Success(input.contentState))
        }
    }

    /**
     * An unknown key changes nothing and is only logged, yet the flow still emits Success with the
     * given outputs.
     */
    fun updateCalveLin(input: UpdateCalveLinInput): Flow<FormResult<JSONObject>> {
        return flow {
            when (input.key) {
                "calveLin" -> {
                    calveLin = input.outputs.toString()
                }
                "userPrescriptions" -> {
                    userPrescriptions = input.outputs.toString()
                }
                "userDismissedMessages" -> {
                    dismissedMessages = input.outputs.toString()
                }
                else -> {
                    Log.v(TAG, "unknown key for user outputs sent")
                }
            }
            emit(FormResult.Success(input.outputs))
        }
    }

    /**
     * Preorder search: the node itself wins, otherwise the first child, in list order, whose
     * subtree holds the name; every child subtree is still searched before firstOrNull picks.
     */
    private fun findContentReference(contentNodeToSearch: ContentReference, nodeName: String): ContentReference? {
        if (contentNodeToSearch.name == nodeName) {
            return contentNodeToSearch
        }
        return contentNodeToSearch.children?.mapNotNull { findContentReference(it, nodeName) }?.firstOrNull()
    }

    /**
     * Not recursive: it covers the given node and its direct children.
     */
    private fun appendContentNames(reference: ContentReference, result: MutableList<String>) {
        result.add(reference.name)
        val children = reference.children
        if (children == null || children.isEmpty()) {
            return
        }
        result.addAll(children.map { it.name })
    }

    /**
     * Returns the 1-based index of the last day whose contents are all done, not a run of
     * consecutive days. Example: days A[a1], B[b1,b2], C[c1] with a1 and c1 done gives 3. A day
     * with no children counts as done, because all() on an empty list is true.
     */
    fun countCompletedDays(dayMap: List<Pair<String, List<String>>>): Int {
        var count = 0
        dayMap.forEachIndexed { dayNumber, pair ->
            val isDone = pair.second.map { isContentDone(it) }.all { it == true }
            if (isDone) count = dayNumber + 1
        }
        return count
    }

    /**
     * Marks a parent DONE once every child is done. Example: root R has child S with children x
     * and y. Finishing x finds S, but y is not done, so nothing is added; finishing y then adds S
     * as DONE. Only that one level is rolled up; R itself is never marked here.
     */
    fun addCompletedContentState(contentStateInfo: ContentStateInfo) {
        // Unlike isContentDone, this status check ignores case.
        if (contentStateInfo.status.uppercase() != "DONE") return
        val targetContentName = contentStateInfo.contentName
        // The target is the direct child of a content tree root whose subtree contains the content,
        // not the root itself.
        val targetReference = therapy?.dehydrated?.properties?.therapyContent
            ?.mapNotNull {
                it.children?.find {
                    // Matches when the content is this child or anywhere below it, so finishing S
                    // itself also selects S and checks S's children.
                    findContentReference(it, targetContentName) != null
                }
            }?.firstOrNull() ?: return
        // A target without children counts as complete and is marked DONE at once.
        val allChildrenCompleted = targetReference.children?.map { isContentDone(it.name) }?.all { it } ?: true
        if (allChildrenCompleted) {
            contentStates.add(ContentStateInfo(targetReference.name, "DONE", ""))
        }
    }

    companion object {
        /**
         * Log tag for the v-level messages above.
         */
        private val TAG: String = MockTherapyService::class.java.simpleName
    }
}
